/*
 * Animator listener that copies each animated angle into the view's rotation, redraws, and changes
 * the label as the angle crosses into a new third of the circle.
 */
package cn.dalrerel.bong.ui.view;

import android.animation.ValueAnimator;

final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PullToRefreshLoadingView view;

    RotationUpdateListener(PullToRefreshLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float newValue = (Float) animation.getAnimatedValue();
        Float oldValue = view.rotation;

        // switch the label when the rotation passes a new third of the circle
        if (oldValue > 350 && newValue < oldValue || oldValue <= 0 && newValue > 0) {
            view.label = view.loadingText;
        } else if (oldValue <= 360 * 1f / 3 && newValue > 360 * 1f / 3) {
            view.label = view.progressText;
        } else if (oldValue < 360 * 2f / 3 && newValue > 360 * 2f / 3) {
            view.label = view.almostDoneText;
        }

        view.rotation = newValue;
        view.invalidate();
    }
}
