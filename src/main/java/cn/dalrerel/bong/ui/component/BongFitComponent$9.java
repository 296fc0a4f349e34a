package cn.dalrerel.bong.ui.component;

import cn.dalrerel.bong.BongApp;

import rx.functions.Func1;

public final class  BongFitComponent$9 implements Func1 {
    final BongFitComponent component;
    public BongFitComponent$9(BongFitComponent component) {
        this.component = component;
    }

    /**
     * Reloads the current fit account into the component's field, replacing it, and emits it.
     */
    public Object call(Object o) {
        this.component.fitAccount = BongApp.getComponent().getFitAccountManager().getAdminAccount();
        return this.component.fitAccount;
    }
}
