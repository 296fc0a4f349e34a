/*
 * Timer task that advances a LineLoadingView's frame counter by one and asks for a redraw from the
 * timer thread.
 */
package cn.dalrerel.bong.ui.view;

import java.util.TimerTask;

public final class FrameTask extends TimerTask {

    final LineLoadingView view;

    public FrameTask(LineLoadingView view) {
        super();
        this.view = view;
    }


    @Override
    public void run() {
        view.frame++;
        view.postInvalidate();
    }
}
