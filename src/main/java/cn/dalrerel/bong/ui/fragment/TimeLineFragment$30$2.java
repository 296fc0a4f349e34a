/*
 * Map step, run on the computation scheduler, that builds pie data for a newly selected page from
 * one of four day adapters and then returns 0.
 */
package cn.dalrerel.bong.ui.fragment;

import rx.functions.Func1;

final class TimeLineFragment$30$2
    implements Func1<Integer, Object> {

    final TimeLineFragment$30 this$1;

    TimeLineFragment$30$2(TimeLineFragment$30 pageListener) {
        super();
        this.this$1 = pageListener;
    }

    public final Object call(Integer integer) {
        (new StringBuilder("call Thread name:")).append(Thread.currentThread().getName());

        TimeLineFragment fragment = this$1.this$0;
        fragment.buildPieData(
                integer,
                fragment.pagerAdapter.dayAdapters[integer % 4].data
        );

        return 0;
    }

}
