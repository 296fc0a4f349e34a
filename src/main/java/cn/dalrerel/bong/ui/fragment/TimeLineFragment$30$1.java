/*
 * Observer at the end of the page-change chain. It receives the map step's result on the main
 * thread and does nothing further with it.
 */
package cn.dalrerel.bong.ui.fragment;

import rx.Observer;

final class TimeLineFragment$30$1
    implements Observer<Object> {
    final TimeLineFragment$30 this$1;

    TimeLineFragment$30$1(TimeLineFragment$30 pageListener) {
        super();
        this.this$1 = pageListener;
    }

    public final void onCompleted() {
    }

    public final void onError(Throwable throwable) {
    }

    public final void onNext(Object obj) {
        (new StringBuilder("onNext Thread name:")).append(Thread.currentThread().getName());
    }
}
