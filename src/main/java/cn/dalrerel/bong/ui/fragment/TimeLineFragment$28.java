/*
 * Mapping function that ignores its Boolean input and returns whatever DataManager.loadBlocks
 * produces, so each value reaching this step triggers one load.
 */
package cn.dalrerel.bong.ui.fragment;

import rx.functions.Func1;

import unnamed.DataManager;

final class TimeLineFragment$28
    implements Func1<Boolean, Object> {



final TimeLineFragment this$0;
    TimeLineFragment$28(TimeLineFragment timelinefragment) {
        super();
        this.this$0 = timelinefragment;
    }

    public final Object call(Boolean aBoolean) {
        (new StringBuilder("call() called with: aBoolean = [")).append(aBoolean).append("]");
        return DataManager.loadBlocks();
    }

}
