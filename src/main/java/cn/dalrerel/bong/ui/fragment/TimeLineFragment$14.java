/*
 * Decelerating interpolator whose output moves quickly at first and settles at 1.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.TimeInterpolator;

final class TimeLineFragment$14
    implements TimeInterpolator {
    final TimeLineFragment this$0;

    TimeLineFragment$14(TimeLineFragment timelinefragment) {
        super();
        this.this$0 = timelinefragment;
    }

    // Cubic ease-out.
    public final float getInterpolation(float f1) {
        // For example, f = 0.5 gives 1 + (−0.5)³ = 0.875, f = 0 gives 0 and f = 1 gives 1.
        return (float)(1.0D + Math.pow(f1 - 1.0F, 3D));
    }

}
