/*
 * Click handler that switches balance mode off while the date pick fragment is shown and on
 * otherwise.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;

import unnamed.OnViewClickListener;

final class TimeLineFragment$3 extends OnViewClickListener {


    final TimeLineFragment this$0;

    TimeLineFragment$3(TimeLineFragment timelinefragment) {

        super();
        this.this$0 = timelinefragment;
    }

    @Override
    public final void onViewClick(View view) {
        boolean balanceMode = true;
        // A null field covers a picker that was never created; isAdded being false covers one that
        // was created but is not attached.
        if(this$0.datePickFragment != null && this$0.datePickFragment.isAdded())
            balanceMode = false;
        this$0.setBalanceMode(balanceMode);
    }
}
