/*
 * Click handler that sends the day pager to index pageCount − 1, the page that the date mapping in
 * the picker listener assigns to today.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;

import unnamed.OnViewClickListener;

final class TimeLineFragment$31 extends OnViewClickListener {


    final TimeLineFragment this$0;

    TimeLineFragment$31(TimeLineFragment timelinefragment) {

        super();
        this.this$0 = timelinefragment;


    }

    @Override
    public final void onViewClick(View view) {
        this$0.mViewpager.setCurrentItem(TimeLineFragment.pageCount - 1);
    }

}
