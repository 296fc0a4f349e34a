/*
 * Switches a BubbleTipView to the text stage when the progress animation ends, calling invalidate
 * because setting stage alone does not redraw the view.
 */
package cn.dalrerel.bong.ui.view.report;

import android.animation.Animator;

final class StageTextListener implements Animator.AnimatorListener {
	final BubbleTipView view;

    StageTextListener(BubbleTipView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.stage = BubbleTipView.TipStage.STAGE_TEXT;
        view.invalidate();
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
