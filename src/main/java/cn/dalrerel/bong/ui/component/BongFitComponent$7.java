package cn.dalrerel.bong.ui.component;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.FitAccount;

import rx.functions.Func1;

public final class  BongFitComponent$7 implements Func1 {
    final BongFitComponent component;
    public BongFitComponent$7(BongFitComponent component) {
        this.component = component;
    }

    /**
     * Maps an account to the weight records stored locally under its id.
     */
    public Object call(Object o) {
        FitAccount fitAccount = (FitAccount) o;
        return BongApp.getComponent().getFitWeightRepository().listByTimeRange(fitAccount.getId(), 0, Long.MAX_VALUE);
    }
}
