/*
 * Mapping function for an Rx chain that turns a list of blocks into pie chart data through
 * PieDataConverter.convert.
 */
package cn.dalrerel.bong.ui.fragment;

import java.util.List;

import rx.functions.Func1;

import unnamed.PieDataConverter;

final class TimeLineFragment$22
    implements Func1 {


    final TimeLineFragment this$0;

    TimeLineFragment$22(TimeLineFragment timelinefragment) {
        super();
        this.this$0 = timelinefragment;
    }

    public final Object call(Object bongblocks) {
        return PieDataConverter.convert((List) bongblocks);
    }

}
