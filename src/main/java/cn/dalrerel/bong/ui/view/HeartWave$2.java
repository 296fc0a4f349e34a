package cn.dalrerel.bong.ui.view;

import android.animation.TimeInterpolator;

/**
 * Interpolator of the wave's entry: it slows down as it comes in.
 */
public final class HeartWave$2 implements TimeInterpolator {
    final HeartWave view;

    public HeartWave$2(HeartWave view) {
        this.view = view;
    }

    @Override
    public float getInterpolation(float input) {
        return 1.0f - (1.0f - input) * (1.0f - input);
    }
}
