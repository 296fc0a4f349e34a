/*
 * Mapping function that ignores its input and returns whether the current device of the BLE
 * manager is bound, read from the app component at call time.
 */
package cn.dalrerel.bong.ui.fragment;

import cn.dalrerel.bong.BongApp;

import rx.functions.Func1;

final class TimeLineFragment$29
    implements Func1 {
    final TimeLineFragment this$0;
    TimeLineFragment$29(TimeLineFragment timelinefragment) {
        super();
        this.this$0 = timelinefragment;
    }

    public final Boolean call(Object obj) {
        return Boolean.valueOf(BongApp.getComponent().getBleManager().getDevice().isBind());
    }

}
