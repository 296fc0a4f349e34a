/*
 * Filter predicate on a Long that returns true only for a non-null value of zero or less. For
 * example, 0 and −5 pass, while 3 and null do not.
 */
package cn.dalrerel.bong.ui.fragment;

import rx.functions.Func1;

final class TimeLineFragment$23
    implements Func1<Long, Boolean> {
    final TimeLineFragment this$0;

    TimeLineFragment$23(TimeLineFragment timelinefragment) {
        super();
        this.this$0 = timelinefragment;
    }

    public final Boolean call(Long aLong) {
        (new StringBuilder("call() called with: aLong = [")).append(aLong).append("]");
        if (aLong != null && aLong <= 0)
            return Boolean.valueOf(true);
        return Boolean.valueOf(false);
    }

}
