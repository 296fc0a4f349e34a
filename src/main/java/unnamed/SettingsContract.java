/*
 * Declares the device settings screen's presenter and view. Each presenter toggle has a matching
 * view switch method, which SettingsPresenter calls to show the stored state and to flip a switch
 * back after a failed device reply. DND times travel as a start and end hour and minute.
 * setBattery carries a level and a charging flag. The presenter's onResume and onPause bracket
 * live battery updates. getRedPoint and getContext supply the views the presenter needs for the
 * firmware hint and the broadcast manager.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface SettingsContract {
   interface Presenter extends BasePresenter {
      void setWeatherEnabled(boolean enabled);

      void setSportEnabled(boolean enabled);

      void setAutoHeartEnabled(boolean enabled);

      void setCardHeartEnabled(boolean enabled);

      void setCallEnabled(boolean enabled);

      void setTimerEnabled(boolean enabled);

      void setDndEnabled(boolean enabled);

      void setDndTime(int startHour, int startMin, int endHour, int endMin);

      void onPause();

      void onResume();
   }

   interface SettingsView extends BaseView<Presenter> {
      void weatherSwitch(boolean enabled);

      void sportSwitch(boolean enabled);

      void timerSwitch(boolean enabled);

      void cardHeartSwitch(boolean enabled);

      void autoHeartMeasureSwitch(boolean enabled);

      void setDNDDesc(int startHour, int startMin, int endHour, int endMin, boolean isEnabled);

      void callSwitch(boolean enabled);

      void dNDSwitch(boolean enabled);

      void setBattery(int batteryLevel, boolean isCharging);

      void runOnUiThread(Runnable runnable);

      void showDialog(int tipResId);
      void closeDialog();
      void showErrorTip(int msgResId);
      void showTopTip(int msgResId);

      View getRedPoint();
      Context getContext();
      void disableBatteryAnimation();
   }
}
