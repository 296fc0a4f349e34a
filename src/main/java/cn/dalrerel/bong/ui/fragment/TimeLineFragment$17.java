/*
 * Interpolator that shapes an animation in two halves and also runs a one-time side effect when
 * the animation first passes its midpoint.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.TimeInterpolator;

final class TimeLineFragment$17
    implements TimeInterpolator {

    /**
     * Set on the first call at or past the midpoint and never cleared, so one instance updates the
     * text once in its whole life; reusing it skips the update.
     */
    boolean flag;

    final TimeLineFragment this$0;
    TimeLineFragment$17(TimeLineFragment timelinefragment) {
        super();
        this.this$0 = timelinefragment;
        flag = false;
    }

    // Eases in up to the midpoint, then updates the circle text once and eases out.
    public final float getInterpolation(float f) {
        if ((double)f < 0.5D) {
            // f = 0 maps to 0 and f = 1 maps to 1. Around the midpoint the two halves give 0.49
            // and 0.51, so the output steps slightly there.
            return (float)Math.pow(f * 1.4F, 2D);
        }
        else {
            if (!flag) {
                flag = true;
                // Reads the day sum of whichever page the pager shows at that moment.
                this$0.updateCircleText(this$0.pagerAdapter.getDaySum(this$0.mViewpager.getCurrentItem()));
            }
            return (float)(-Math.pow((f - 1.0F) * 1.4F, 2D) + 1.0D);
        }
    }
}
