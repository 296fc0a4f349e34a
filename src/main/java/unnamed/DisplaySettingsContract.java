/*
 * Pairs the display-settings presenter, whose setters push a visibility choice to the device, with
 * the view whose show methods set the matching switches.
 */
package unnamed;

public interface DisplaySettingsContract {

    interface DisplaySettingsPresenter extends BasePresenter {

        void setStepShown(boolean isShow);

        void setDistanceShown(boolean isShow);

        void setCalShown(boolean isShow);

        void setHeartShown(boolean isShow);

    }

    interface DisplaySettingsView extends ViewWithFeedback<DisplaySettingsPresenter> {

        void showStep(boolean isShow);

        void showDistance(boolean isShow);

        void showCal(boolean isShow);

        void showHeart(boolean isShow);

    }

}
