package cn.dalrerel.bong.ui.view;

import android.animation.TimeInterpolator;

/**
 * Interpolator of the endless wave scroll: a steady speed.
 */
public final class HeartWave$3 implements TimeInterpolator {
    final HeartWave view;

    public HeartWave$3(HeartWave view) {
        this.view = view;
    }

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
