package cn.dalrerel.bong.ui.component;

import cn.dalrerel.bong.model.FitAccount;

import rx.functions.Func1;

public final class  BongFitComponent$8 implements Func1 {
    final BongFitComponent component;
    public BongFitComponent$8(BongFitComponent component) {
        this.component = component;
    }

    /**
     * Filter that passes an account along only when it is non-null.
     */
    public Object call(Object o) {
        FitAccount fitAccount = (FitAccount) o;
        return fitAccount != null;
    }
}
