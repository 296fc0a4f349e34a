/*
 * Linear interpolator that returns its input unchanged, so the refresh spinner turns at a constant
 * rate through each cycle.
 */
package cn.dalrerel.bong.ui.view;

import android.view.animation.Interpolator;

final class IdentityInterpolator implements Interpolator {

    final PullToRefreshLoadingView view;

    IdentityInterpolator(PullToRefreshLoadingView view) {
        this.view = view;
    }

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
