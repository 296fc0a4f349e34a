/*
 * Passes each animated float to the circle progress view as the alpha of its text, so an animator
 * can fade that text in or out.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.ValueAnimator;

final class TimeLineFragment$16
    implements ValueAnimator.AnimatorUpdateListener {

    final TimeLineFragment this$0;

    TimeLineFragment$16(TimeLineFragment timelinefragment) {
        super();
        this.this$0 = timelinefragment;
    }

    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        float f = ((Float)valueanimator.getAnimatedValue()).floatValue();
        this$0.mBongCircleProgress.setTextAlpha(f);
    }
}
