/*
 * Passes each frame of a float ValueAnimator to the circle progress view as its start progress, so
 * the arc's starting point follows the animation.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.ValueAnimator;

final class TimeLineFragment$10
    implements ValueAnimator.AnimatorUpdateListener {
    final TimeLineFragment this$0;

    TimeLineFragment$10(TimeLineFragment timelinefragment) {
        this.this$0 = timelinefragment;
    }

    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        float f = ((Float)valueanimator.getAnimatedValue()).floatValue();
        this$0.mBongCircleProgress.setStartProgress(f);
    }

}
