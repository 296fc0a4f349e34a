/*
 * Pairs a presenter that receives WeChat, QQ and SMS switch changes with a view that sets those
 * switches and shows a toast.
 */
package unnamed;

public interface AppMsgContract {
    interface AppMsgPresenter extends BasePresenter {
        void onWeChatToggled(boolean checked);

        void onQqToggled(boolean checked);

        void onSmsToggled(boolean checked);
    }

    interface AppMsgView extends BaseView<AppMsgPresenter> {
        void showToast();

        void switchQQ(boolean checked);

        void switchWeChat(boolean checked);

        void switchSMS(boolean checked);
    }
}
