/*
 * Passes each animated float to the pie chart's highlight animation, so a ValueAnimator drives how
 * far the highlight has progressed.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.ValueAnimator;

final class TimeLineFragment$6
    implements ValueAnimator.AnimatorUpdateListener {

    final TimeLineFragment this$0;

    TimeLineFragment$6(TimeLineFragment timelinefragment) {
        super();
        this.this$0 = timelinefragment;
    }

    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        float f = ((Float)valueanimator.getAnimatedValue()).floatValue();
        this$0.mPieChart.updateHighlightAnimation(f);
    }
}
