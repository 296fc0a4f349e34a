/*
 * Click handler for stepping forward one page. It moves the day pager forward when the date picker
 * is hidden and the picker's own pager forward when the picker is shown.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;

final class TimeLineFragment$5
    implements View.OnClickListener {

    final TimeLineFragment this$0;

    TimeLineFragment$5(TimeLineFragment timelinefragment) {
        super();
        this.this$0 = timelinefragment;
    }

    public final void onClick(View view) {
        // A null picker and a picker that is not attached both count as hidden.
        if(this$0.datePickFragment == null || !this$0.datePickFragment.isAdded()) {
            // Smooth-scrolls to the next page; on the last page the ViewPager clamps the index to
            // count − 1, so nothing moves.
            this$0.mViewpager.setCurrentItem(this$0.mViewpager.getCurrentItem() + 1, true);
            return;
        }
        DatePickFragment datePickFragment = this$0.datePickFragment;

        datePickFragment.mViewpager.setCurrentItem(datePickFragment.mViewpager.getCurrentItem() + 1, true);
        int i =datePickFragment.mViewpager.getCurrentItem();
        int j = datePickFragment.mViewpager.getAdapter().getCount();
    }

}
