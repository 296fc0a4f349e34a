/*
 * Declares the screen settings contract: a saver that sends a DisplayConfigModel under a tag with
 * a RequestCallback, a presenter for arrangement, switch style, wearing hand and highlight, and a
 * view that reflects each one.
 */
package unnamed;

import cn.dalrerel.bong.model.DisplayConfigModel;

public interface ScreenSettingsContract {

    interface DisplayConfigSaver {
        /**
         * ScreenSettingsController passes its class name as the tag, the same string its stop
         * passes to the BLE manager's cancel.
         */
        void saveConfig(DisplayConfigModel config, String tag, RequestCallback communicationCallback);
    }

    interface ScreenSettingsPresenter extends BasePresenter {

        void setVertical(boolean isVertical);

        void setAuto(boolean isAuto);

        void setRight(boolean isRight);

        void setHighlight(boolean isHighLight);

    }

    interface ScreenSettingsView extends ViewWithFeedback<ScreenSettingsPresenter> {

        void setArrangeStyle(boolean isVertical);

        void setSwitchStyle(boolean isAuto);

        void setWearHand(boolean isRight);

        void setHighlight(boolean isHighLight);
    }

}
