package cn.dalrerel.bong.ui.view;

import java.util.TimerTask;

/**
 * One tick of the loading dots: moves to the next frame of the six-frame cycle and redraws.
 */
public final class LineLoadingView$1 extends TimerTask {
    final LineLoadingView view;

    public LineLoadingView$1(LineLoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.frame++;
        view.postInvalidate();
    }
}
