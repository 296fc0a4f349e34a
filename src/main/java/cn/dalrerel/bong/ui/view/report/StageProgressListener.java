/*
 * When the animation it listens to ends, moves a BubbleTipView from the fade stage to the progress
 * stage. It animates progressX from the ring's edge to full width over 200 ms with deceleration,
 * and StageTextListener then switches to the text stage. The new animator runs in a fresh
 * animatorSet, after the view's set is cancelled if it is still running.
 */
package cn.dalrerel.bong.ui.view.report;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

public final class StageProgressListener implements Animator.AnimatorListener {
	final BubbleTipView view;

    public StageProgressListener(BubbleTipView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.stage = BubbleTipView.TipStage.STAGE_PROGRESS;
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(view, "progressX", view.circleRadius * 2, view.width)
                .setDuration(200);

        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addListener(new StageTextListener(view));
        if (view.animatorSet != null && view.animatorSet.isRunning()) {
            view.animatorSet.cancel();
            view.animatorSet = null;
        }
        view.animatorSet = new AnimatorSet();
        view.animatorSet.play(progressAnimator);
        view.animatorSet.start();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
