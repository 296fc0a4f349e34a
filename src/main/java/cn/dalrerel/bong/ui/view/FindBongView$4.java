package cn.dalrerel.bong.ui.view;

import android.view.animation.LinearInterpolator;

/**
 * A linear interpolator that also stores each input in view.progress, which PHASE_FOUR drawing
 * uses for the fade and stroke width.
 */
public final class FindBongView$4 extends LinearInterpolator {
    final FindBongView view;

    @Override
    public final float getInterpolation(float input) {
        view.progress = input;
        return super.getInterpolation(input);
    }

    public FindBongView$4(FindBongView view) {
        super();
        this.view = view;
    }
}
