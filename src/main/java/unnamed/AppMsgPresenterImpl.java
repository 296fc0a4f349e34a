/*
 * Keeps the WeChat, QQ and SMS message-reminder switches in step with the stored
 * AppMsgReminderSetting. start() fills the view from the stored model, and each accepted toggle
 * writes its flag back and confirms with a toast. WeChat and QQ depend on the notification
 * listener being enabled; SMS does not.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.AppMsgModel;

public final class AppMsgPresenterImpl implements AppMsgContract.AppMsgPresenter {
    private AppMsgContract.AppMsgView view;
    private AppMsgReminderSetting store;

    public AppMsgPresenterImpl(AppMsgContract.AppMsgView view) {
        this.view = view;
        this.store = BongApp.getComponent().getSettings().appMsgReminderSetting;

        // The view receives its presenter here, during construction, before start() is called.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        AppMsgModel model = this.store.appMsgModel;
        // Without the listener, the QQ and WeChat switches show off even when the stored model has
        // them on; the stored values are left unchanged.
        if (NotificationUtil.isNotificationListenerEnabled()) {
            this.view.switchQQ(model.isQq());
            this.view.switchWeChat(model.isWechat());
        } else {
            this.view.switchQQ(false);
            this.view.switchWeChat(false);
        }
        this.view.switchSMS(model.isSms());
    }

    @Override
    public void stop() {

    }

    @Override
    public void onWeChatToggled(boolean checked) {
        // Turning on without the listener asks NotificationUtil to start the notification service
        // and flips the switch back off without saving; turning off is always saved at once.
        if (checked && !NotificationUtil.isNotificationListenerEnabled()) {
            NotificationUtil.startNotificationService();
            this.view.switchWeChat(false);
        } else {
            // The stored model object is changed in place and then handed back to setAppMsgModel
            // so the store records the change.
            AppMsgModel model = this.store.appMsgModel;
            model.setWechat(checked);
            this.store.setAppMsgModel(model);
            this.view.showToast();
        }
    }

    @Override
    public void onQqToggled(boolean checked) {
        if (checked && !NotificationUtil.isNotificationListenerEnabled()) {
            NotificationUtil.startNotificationService();
            this.view.switchQQ(false);
        } else {
            AppMsgModel model = this.store.appMsgModel;
            model.setQq(checked);
            this.store.setAppMsgModel(model);
            this.view.showToast();
        }
    }

    @Override
    public void onSmsToggled(boolean checked) {
        AppMsgModel model = this.store.appMsgModel;
        model.setSms(checked);
        this.store.setAppMsgModel(model);
        this.view.showToast();
    }
}
