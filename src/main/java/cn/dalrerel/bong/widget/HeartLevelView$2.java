package cn.dalrerel.bong.widget;

import android.animation.TimeInterpolator;

/**
 * The heart pulse's interpolator: eases in and out, so each beat grows and shrinks smoothly.
 */
public final class HeartLevelView$2 implements TimeInterpolator {
    final HeartLevelView view;

    public HeartLevelView$2(HeartLevelView view) {
        this.view = view;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
    }
}
