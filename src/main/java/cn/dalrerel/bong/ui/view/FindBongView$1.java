package cn.dalrerel.bong.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the animation ends, this switches to PHASE_THREE and notifies the callback. It then starts
 * the line animation, except under MODE_ONE, where it only redraws.
 */
public final class FindBongView$1 extends AnimatorListenerAdapter {
    final FindBongView view;
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.phase = FindBongView.Phase.PHASE_THREE;
        if (view.callback != null) {
            view.callback.onFinished();
        }
        if (view.lineStyle != FindBongView.LineStyle.MODE_ONE) {
            view.setLineStyle(view.lineStyle);
        } else {
            view.invalidate();
        }
    }

    public FindBongView$1(FindBongView view) {
        super();
        this.view = view;
    }
}
