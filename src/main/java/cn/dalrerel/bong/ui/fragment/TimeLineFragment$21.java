/*
 * Observer for one day page. Each emitted list goes to bindDayPage together with the page index
 * captured at construction.
 */
package cn.dalrerel.bong.ui.fragment;

import java.util.List;

import rx.Observer;

final class TimeLineFragment$21 implements Observer
{
    final TimeLineFragment this$0;
    final int page;

    TimeLineFragment$21(TimeLineFragment timelinefragment, int i)
    {
        super();
        this.this$0 = timelinefragment;
        page = i;
    }

    public final void onNext(Object obj)
    {
        this$0.bindDayPage((List) obj, page);
    }

    public final void onCompleted()
    {
    }

    public final void onError(Throwable throwable)
    {
    }
}
