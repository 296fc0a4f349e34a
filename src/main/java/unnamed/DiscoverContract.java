/*
 * Pairs the discover screen's view with its presenter. The view receives cached and server data,
 * error signals, swipe dismissal and a group visibility flag.
 */
package unnamed;

import cn.dalrerel.bong.model.DiscoverModel;

public interface DiscoverContract {
    interface View extends BaseView<Presenter> {
        void dismissSwipe();

        void onNetError();

        void onServerResult(DiscoverModel result);

        void onServerError();

        void onLocalResult(DiscoverModel localModel);

        void onGroupShow(boolean show);
    }

    interface Presenter extends BasePresenter {

    }
}
