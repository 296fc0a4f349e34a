package unnamed;

import cn.dalrerel.bong.model.FirmwareInfo;

/**
 * View and presenter for the bind step that ends in a firmware check.
 */
public interface X2BindContract {

    interface View extends BaseView<Presenter> {

        void showProgress(int text);

        void showErrorTip(int errorRes);

        /**
         * mac is null when the update comes from a version result rather than a download.
         */
        void startToUpdate(String mac, FirmwareInfo fw, BongModel bongType);

        void dismissProgress();

        void onBindFailure();

        void gotoNextStep();
    }

    interface Presenter extends BasePresenter {
        void start();

        void onStart();

        void onStop();
    }
}
