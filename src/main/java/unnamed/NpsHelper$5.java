package unnamed;

import cn.dalrerel.bong.BongApp;

import rx.functions.Func1;

public final class NpsHelper$5 implements Func1 {

    @Override
    public Object call(Object o) {
        // Emits whether a bong is bound; the input is ignored.
        return BongApp.getComponent().getUserManager().getUser().isBind();
    }
}
