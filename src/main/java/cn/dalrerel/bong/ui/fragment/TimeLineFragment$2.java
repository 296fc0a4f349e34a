/*
 * Click handler that flips the header switcher between the circle progress and the pie chart,
 * refreshing the view about to be shown before it switches.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;

final class TimeLineFragment$2
    implements View.OnClickListener {

    final TimeLineFragment this$0;

    TimeLineFragment$2(TimeLineFragment timelinefragment) {
        super();
        this.this$0 = timelinefragment;
    }

    public final void onClick(View view) {
        if (this$0.mHeadSwitch.getCurrentView() == this$0.mBongCircleProgress) {
            // Reloads the chart with its own current data list, then highlights the slices, while
            // the circle is still the view on screen.
            this$0.mPieChart.setDataList(this$0.mPieChart.getDataList());
            this$0.highlightPieSlices();
        } else {
            this$0.updateSumProgress(this$0.pagerAdapter.getDaySum(this$0.mViewpager.getCurrentItem()));
        }
        // showNext runs after the refresh, so the incoming view already holds the updated state
        // when it appears.
        this$0.mHeadSwitch.showNext();
    }
}
