/*
 * Animator listener that ends the pie chart's highlight animation when the animator finishes; its
 * start, repeat and cancel callbacks do nothing.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.Animator;

final class TimeLineFragment$7
    implements Animator.AnimatorListener {

    final TimeLineFragment this$0;

    TimeLineFragment$7(TimeLineFragment timelinefragment) {
        super();
        this.this$0 = timelinefragment;
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        // A cancelled Android Animator also calls onAnimationEnd, so the highlight is ended after
        // a cancel as well.
        this$0.mPieChart.endHighlightAnimation();
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationStart(Animator animator) {
    }
}
