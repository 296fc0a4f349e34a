package unnamed;

import cn.dalrerel.bong.BongApp;

import rx.functions.Func1;

public final class NpsHelper$10 implements Func1 {

    @Override
    public Object call(Object o) {
        // Emits whether a fit is bound; the input is ignored.
        return BongApp.getComponent().getUserManager().getUser().isBindFit();
    }
}
