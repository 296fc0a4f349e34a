/*
 * Tab selection listener that refreshes the tab progress. Tab 0 uses the sport tab's bar and
 * color; any other index uses the sleep tab's.
 */
package cn.dalrerel.bong.ui.fragment;

import cn.dalrerel.bong.ui.view.TableBarLayout;

final class TimeLineFragment$33
    implements TableBarLayout.OnTabSelectedListener {

    final TimeLineFragment this$0;

    TimeLineFragment$33(TimeLineFragment timelinefragment) {
        super();
        this.this$0 = timelinefragment;
    }

    public final void onSelect(int i) {
        if (i == 0) {
            // The bar's progress is divided by 100 to give a fraction; for example, 75 becomes
            // 0.75.
            this$0.updateTabProgress((float)this$0.sportTab.mTabProgressBar.getProgress() / 100F, this$0.sportColor);
        } else {
            this$0.updateTabProgress((float)this$0.sleepTab.mTabProgressBar.getProgress() / 100F, this$0.sleepColor);
        }
    }
}
