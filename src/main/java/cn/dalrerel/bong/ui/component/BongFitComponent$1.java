package cn.dalrerel.bong.ui.component;

import cn.dalrerel.bong.model.FitWeightModel;

import rx.Observer;

/**
 * Observer that renders each emitted weight model. On error it renders the profile-weight
 * placeholder instead.
 */
public final class  BongFitComponent$1 implements Observer {
    final BongFitComponent component;
    public BongFitComponent$1(BongFitComponent component) {
        this.component = component;
    }

    public void onNext(Object o) {
        FitWeightModel fitWeightModel = (FitWeightModel) o;
        component.refreshUi(fitWeightModel);
    }
    public void onCompleted() {
    }
    public void onError(Throwable e) {
        component.refreshUi(null);
    }
}
