/*
 * Subscriber to a stream of Long values that starts the day layout's refresh for every value it
 * receives, whatever that value is.
 */
package cn.dalrerel.bong.ui.fragment;

import rx.Subscriber;

final class TimeLineFragment$12 extends Subscriber<Long> {
    final TimeLineFragment this$0;

    TimeLineFragment$12(TimeLineFragment timelinefragment) {
        super();
        this.this$0 = timelinefragment;
    }

    public final void onCompleted() {
    }

    public final void onError(Throwable throwable) {
    }

    public final void onNext(Long aLong) {
        (new StringBuilder("onNext() called with: aLong = [")).append(aLong).append("]");
        this$0.mBongDayLayout.startRefresh();
    }
}
