/*
 * Identity interpolator that returns the elapsed fraction unchanged, so an animator using it runs
 * at constant speed; for example, 0.3 maps to 0.3.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.TimeInterpolator;

final class TimeLineFragment$11
    implements TimeInterpolator {

    final TimeLineFragment this$0;

    TimeLineFragment$11(TimeLineFragment timelinefragment) {
        this.this$0 = timelinefragment;
    }

    public final float getInterpolation(float f) {
        return f;
    }
}
