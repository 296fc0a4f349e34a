/*
 * Sets the circle's progress to each animated value and, at either end of the range, resets its
 * start progress to zero.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.ValueAnimator;

final class TimeLineFragment$13
    implements ValueAnimator.AnimatorUpdateListener {
    final TimeLineFragment this$0;

    TimeLineFragment$13(TimeLineFragment timelinefragment) {
        this.this$0 = timelinefragment;
    }

    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        float f = ((Float)valueanimator.getAnimatedValue()).floatValue();
        this$0.mBongCircleProgress.setProgress(f);
        // The tolerances catch floats that land close to 0 or 1 without being exact; for example,
        // 0.99995 counts as the end and resets the start point.
        if (f <= 0.0001F || f >= 0.9999F)
            this$0.mBongCircleProgress.setStartProgress(0.0F);
    }

}
