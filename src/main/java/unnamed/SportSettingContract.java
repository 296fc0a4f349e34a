/*
 * Pairs the sport-settings presenter, which toggles the start-sport entry and heart display, with
 * the view that sets the two matching switches.
 */
package unnamed;

public interface SportSettingContract {

    interface SportSettingPresenter extends BasePresenter {

        void setSportShown(boolean checked);

        void setHeartShown(boolean isShow);

    }

    interface SportSettingView extends ViewWithFeedback<SportSettingPresenter> {

        void showStartSport(boolean isShow);

        void showHeart(boolean isShow);

    }

}
