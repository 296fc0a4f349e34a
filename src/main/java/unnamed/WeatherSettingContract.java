/*
 * Pairs the weather presenter, which toggles weather display, switches automatic location and
 * stops locating, with the view that shows progress, the city and the two switches.
 */
package unnamed;

public interface WeatherSettingContract {

    interface WeatherSettingPresenter extends BasePresenter {
        void setWeatherShown(boolean isShow);

        void setAutoLocation(boolean isAuto);

        void stopLocating();
    }

    interface WeatherSettingView extends ViewWithFeedback<WeatherSettingPresenter> {

        void showProgressView(boolean isShow);

        void setCurrentCity(String city);

        void enableWeatherSetting(boolean enable);

        void setShowWeatherSwitch(boolean isChecked);

        void setAutoLocationSwitch(boolean isChecked);

        void inVisibleLocation();
    }


}
