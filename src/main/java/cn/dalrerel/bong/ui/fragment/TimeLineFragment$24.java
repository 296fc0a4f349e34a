/*
 * OnSubscribe that calls onStart on each subscriber and then emits one value: the start-of-day
 * seconds for the page index captured at construction.
 */
package cn.dalrerel.bong.ui.fragment;

import rx.Observable;
import rx.Subscriber;

final class TimeLineFragment$24
    implements Observable.OnSubscribe {

    final TimeLineFragment this$0;
    final int val$page;

    TimeLineFragment$24(TimeLineFragment timelinefragment, int i) {
        super();
        this.this$0 = timelinefragment;
        val$page = i;
    }

    public final void call(Object obj) {
        final Subscriber subscriber = (Subscriber)obj;
        subscriber.onStart();
        // getDayStartSeconds is static, so the emitted value depends only on val$page and not on
        // any fragment state.
        subscriber.onNext(TimeLineFragment.getDayStartSeconds(val$page));
    }
}
