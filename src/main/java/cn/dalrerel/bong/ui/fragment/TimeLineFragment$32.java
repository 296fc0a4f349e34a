/*
 * Date picker listener that ends balance mode and moves the day pager to the picked date. A picked
 * date becomes a page index counted back from the last page, which holds today. A month change
 * only retitles the date bar with that month, counted from the current one.
 */
package cn.dalrerel.bong.ui.fragment;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

final class TimeLineFragment$32
    implements DatePickFragment.OnDatePickListener {

    final TimeLineFragment this$0;

    TimeLineFragment$32(TimeLineFragment timelinefragment) {

        super();
        this.this$0 = timelinefragment;

    }

    @Override
    public final void onCancel() {
        this$0.setBalanceMode(false);

    }

    @Override
    public final void onDateSelected(Date date) {
        System.out.println((new StringBuilder("Select :")).append(date).toString());

        // Days are counted between local dates: each instant is shifted by the zone's offset then
        // (summer time included) before it is cut into days; picking today gives 0.
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        long loffset = TimeUnit.MILLISECONDS.toDays(now + zone.getOffset(now)) - TimeUnit.MILLISECONDS.toDays(date.getTime() + zone.getOffset(date.getTime()));

        // k is one more than the day distance. Today gives k = 1 and page pageCount − 1; three
        // days ago gives k = 4 and page pageCount − 4.
        int k = (int) loffset + 1;
        int i = TimeLineFragment.pageCount - k;
        // Already on the target page, so only balance mode needs to change.
        if (this$0.mViewpager.getCurrentItem() == i)
        {
            this$0.setBalanceMode(false);
        } else
        {
            this$0.setBalanceMode(false);
            // A distance that is a multiple of 4 lands on a page with the same remainder mod 4 as
            // the current one, which is the remainder used to pick its day adapter. Java's % keeps
            // the sign, so −8 % 4 is also 0.
            int j = (this$0.mViewpager.getCurrentItem() - i) % 4;
            if (j == 0)
            {
                // In that case the pager first jumps without animation to the target's neighbour
                // on the current side, then scrolls one step. For example, current 20 and target
                // 12 give a jump to 13, then an animated move to 12.
                if (this$0.mViewpager.getCurrentItem() - i > 0)
                    j = i + 1;
                else
                    j = i - 1;
                this$0.mViewpager.setCurrentItem(j, false);
                // pageCount − k equals i here.
                this$0.mViewpager.setCurrentItem(TimeLineFragment.pageCount - k, true);
            } else
            {
                this$0.mViewpager.setCurrentItem(TimeLineFragment.pageCount - k);
            }
        }

    }

    @Override
    public final void onMonthChanged(int i) {
        // i is an offset in months from now; for example, −2 titles the bar two months back, and
        // Calendar.add rolls the year when needed.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, i);
        this$0.mDateBarText.setText(this$0.titleDateFormat.format(calendar.getTime()));

    }
}
