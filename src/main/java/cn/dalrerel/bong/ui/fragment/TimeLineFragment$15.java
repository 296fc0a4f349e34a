/*
 * Animator listener that sets the circle's progress color when the animation starts. It uses the
 * color captured at construction, and its cancel, end and repeat callbacks do nothing.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.Animator;

final class TimeLineFragment$15
    implements Animator.AnimatorListener {

    final TimeLineFragment this$0;
    /**
     * Color applied on start; it is fixed for each listener instance, so a different color needs a
     * new listener.
     */
    final int val$color;

    TimeLineFragment$15(TimeLineFragment timelinefragment, int i) {
        super();
        this.this$0 = timelinefragment;
        this.val$color = i;
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationStart(Animator animator) {
        this$0.mBongCircleProgress.setProgressColor(val$color);
    }
}
