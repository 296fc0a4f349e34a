/*
 * Rx subscriber that turns a card-update server reply into calls on the owning FlowCardManager's
 * listener, reading that listener afresh at each event. A stream error reports failure with
 * error=true. A missing or unsuccessful BaseModel reports error=false. Success calls onSuccess,
 * and the listener is skipped whenever it is null.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.model.BaseModel;

import rx.Subscriber;

public final class CardUpdateSubscriber extends Subscriber {
    final FlowCardManager flowCardManager;

    public CardUpdateSubscriber(FlowCardManager flowCardManager) {
        this.flowCardManager = flowCardManager;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
        Log.e(FlowCardManager.LOG_TAG, "onError ", throwable);
        if (this.flowCardManager.listener != null) {
            this.flowCardManager.listener.onFailure(true, null);
        }
    }

    @Override
    public final void onNext(Object obj) {
        BaseModel baseModel = (BaseModel) obj;
        // debug text only, it is not logged
        new StringBuilder("onNext stringBaseModel = ").append(baseModel);
        // A null model gives a null message; otherwise the model's own message is passed on.
        if (baseModel == null || !baseModel.success()) {
            if (this.flowCardManager.listener != null) {
                this.flowCardManager.listener
                        .onFailure(false, baseModel == null ? null : baseModel.message);
            }
        } else if (this.flowCardManager.listener != null) {
            this.flowCardManager.listener.onSuccess();
        }
    }
}
