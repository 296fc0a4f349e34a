package cn.dalrerel.bong.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the endless wave scroll: when it is cancelled the line is redrawn flat.
 */
public final class HeartWave$1 extends AnimatorListenerAdapter {
    final HeartWave view;

    public HeartWave$1(HeartWave view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.invalidate();
    }
}
