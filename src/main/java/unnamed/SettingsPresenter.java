/*
 * Keeps the settings screen, the stored SettingsHolder flags and the watch in step over BLE. Card
 * toggles go through switchSetting, which sends a CardSwitchRequest; the stored flag is written
 * only after a successful reply, and otherwise the view switch is flipped back. DND on/off and DND
 * times send a DndSetupRequest and write the stored values first. start() reads the stored battery
 * level and pushes every stored flag to the view. onResume and onPause register and unregister a
 * live battery listener, and stop() cancels by this class's name.
 */
package unnamed;

import android.support.v4.content.LocalBroadcastManager;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.card.SetupModel;
import cn.dalrerel.bong.receiver.BatteryUpdateReceiver;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SettingsPresenter
        implements SettingsContract.Presenter {
   /**
    * Read by BatteryLevelSubscriber and every callback below; set in the constructor, before
    * start() can run.
    */
   SettingsContract.SettingsView view;
   /**
    * Taken once in the constructor; the DND methods also fetch settings from the component at call
    * time.
    */
   SettingsHolder settings;
   /**
    * Live updates pass their charging flag through, unlike the start() read, which always passes
    * false. The listener is registered only between onResume and onPause.
    */
   private BatteryUpdateReceiver.BatteryListener batteryListener =
           new BatteryUpdateReceiver.BatteryListener() {
      @Override
      public void onUpdateBattery(int v, boolean charge) {
         new StringBuilder("onUpdateBattery() called with: v = [").append(v).append("], charge = [").append(charge).append
                 ("]");
         view.setBattery(v, charge);
      }
   };

   public SettingsPresenter(SettingsContract.SettingsView view) {
      this.view = view;
      this.view.setPresenter(this);
      settings = BongApp.getComponent().getSettings();
   }

   public final void setWeatherEnabled(final boolean enabled) {
      // Only a successful reply writes weatherCardSetting. Enabling also uploads the current
      // weather, and does so after that write.
      switchSetting(settings.weatherCardSetting, enabled, new SwitchCallback() {
         @Override
         public final void onSuccess() {
            settings.weatherCardSetting.setEnabled(enabled);
            if (enabled) {
               WeatherUploader.uploadCurrentWeather();
            }
         }

         @Override
         public final void onFailure() {
            // The switch already shows the user's choice, so a failure sets it to the opposite
            // value; the other card toggles follow the same pattern.
            view.weatherSwitch(!enabled);
         }
      });
   }

   public final void setSportEnabled(final boolean enabled) {
      switchSetting(settings.startSportSetting, enabled, new SwitchCallback() {
         @Override
         public final void onSuccess() {
            settings.startSportSetting.setEnabled(enabled);
         }

         @Override
         public final void onFailure() {
            view.sportSwitch(!enabled);
         }
      });
   }

   public final void setTimerEnabled(final boolean enabled) {
      switchSetting(settings.timerCardSetting, enabled, new SwitchCallback() {
         @Override
         public final void onSuccess() {
            settings.timerCardSetting.setEnabled(enabled);
         }

         @Override
         public final void onFailure() {
            view.timerSwitch(!enabled);
         }
      });
   }

   public final void setCardHeartEnabled(final boolean enabled) {
      switchSetting(settings.heartRateCardSetting, enabled, new SwitchCallback() {
         @Override
         public final void onSuccess() {
            settings.heartRateCardSetting.setEnabled(enabled);
         }

         @Override
         public final void onFailure() {
            view.cardHeartSwitch(!enabled);
         }
      });
   }

   /**
    * This toggle is stored in autoHeartRateSetting, and subscribe reads the same field to restore it.
    */
   public final void setAutoHeartEnabled(final boolean enabled) {
      switchSetting(settings.autoHeartRateSetting, enabled, new SwitchCallback() {
         @Override
         public final void onSuccess() {
            settings.autoHeartRateSetting.setEnabled(enabled);
         }

         @Override
         public final void onFailure() {
            view.autoHeartMeasureSwitch(!enabled);
         }
      });
   }

   /**
    * This toggle is stored in callReminderSetting, and subscribe reads the same field to restore it.
    */
   public final void setCallEnabled(final boolean enabled) {
      switchSetting(settings.callReminderSetting, enabled, new SwitchCallback() {
         @Override
         public final void onSuccess() {
            settings.callReminderSetting.setEnabled(enabled);
         }

         @Override
         public final void onFailure() {
            view.callSwitch(!enabled);
         }
      });
   }

   /**
    * Shared by the card toggles. Each call sends one request carrying the setting's type and the
    * new state, with a dialog shown until the reply.
    */
   private void switchSetting(BaseSetting setting, final boolean enabled, final SwitchCallback callback) {
      view.showDialog(R.string.collecting_Set);
      CardSwitchRequest request = new CardSwitchRequest(
              setting.getSettingType(),
              enabled, new DataCallback() {
         @Override
         public void onReceive(List data) {
            // Only the first response item is checked, and a null or empty list counts as failure.
            // Example: a single SUCCESS item runs onSuccess and then shows the success tip;
            // anything else runs onFailure and shows the timeout tip. The dialog is closed last in
            // both branches.
            if (data != null && data.size() > 0
                    && ((ResponseProto.ResponseItem) data.get(0)).status == ResponseProto.ResponseStatus.SUCCESS) {
               callback.onSuccess();
               view.showTopTip(R.string.settings_success);
            } else {
               callback.onFailure();
               view.showErrorTip(R.string.push_card_timeout);
            }
            view.closeDialog();
         }

         @Override
         public void onError(Exception e) {
            callback.onFailure();
            view.closeDialog();
            view.showErrorTip(R.string.push_card_timeout);
         }

         @Override
         public void onSendPerPackage(int index, int total) {
         }

         @Override
         public void onReceivePerPackage(Object perRsp) {
         }

      });
      // Sent without a tag, unlike the DND requests, which carry the class-name tag that stop()
      // passes to cancel.
      BongApp.getComponent().getBleManager().send(request);
   }

   /**
    * Unlike the card toggles, the stored flag is written before the device replies. onError
    * reverts both the view and disturbSetting.
    */
   @Override
   public void setDndEnabled(final boolean enabled) {

      view.showDialog(R.string.collecting_Set);
      settings.disturbSetting.setEnabled(enabled);
      DisturbSetting disturbSetting = BongApp.getComponent().getSettings().disturbSetting;

      // The device receives the stored DND times unchanged, with only the on/off flag taken from
      // the argument.
      SetupModel sm = new SetupModel();
      sm.setStartHour(disturbSetting.model.getStartHour());
      sm.setStartMin(disturbSetting.model.getStartMin());
      sm.setEndHour(disturbSetting.model.getEndHour());
      sm.setEndMin(disturbSetting.model.getEndMin());
      sm.setNoDisturb(enabled);

      DndSetupRequest setupRequest = new DndSetupRequest(new DataCallback() {

         @Override
         public void onReceive(List data) {
            if (data != null && data.size() > 0
                    && ((ResponseProto.ResponseItem) data.get(0)).status == ResponseProto.ResponseStatus.SUCCESS) {
               view.closeDialog();
               view.showTopTip(R.string.settings_success);
               // The description refresh is posted to the UI thread, while the dialog and tip
               // calls before it are made directly.
               view.runOnUiThread(new Runnable() {
                  @Override
                  public final void run() {
                     DisturbSetting disturbSetting = settings.disturbSetting;
                     view.setDNDDesc(
                             disturbSetting.model.getStartHour(),
                             disturbSetting.model.getStartMin(),
                             disturbSetting.model.getEndHour(),
                             disturbSetting.model.getEndMin(),
                             enabled
                     );
                  }
               });
            } else {
               // An empty list or a non-SUCCESS status takes the same revert path as a send error,
               // passing null as the exception.
               onError((Exception) null);
            }
         }

         @Override
         public void onError(Exception e) {
            view.closeDialog();
            view.showErrorTip(R.string.push_card_timeout);

            // 失败后改回来
            settings.disturbSetting.setEnabled(!enabled);
            view.dNDSwitch(!enabled);
            DisturbSetting disturbSetting = settings.disturbSetting;
            // Example: turning DND on fails, so the stored flag, the switch and the description
            // all end up off, while the stored times stay as they were.
            view.setDNDDesc(disturbSetting.model.getStartHour(),
                    disturbSetting.model.getStartMin(),
                    disturbSetting.model.getEndHour(),
                    disturbSetting.model.getEndMin(),
                    !enabled
            );
         }

         @Override
         public void onSendPerPackage(int index, int total) {
         }

         @Override
         public void onReceivePerPackage(Object perRsp) {
         }
      }, sm);

      BongApp.getComponent().getBleManager().send(setupRequest, this.getClass().getName());
   }

   @Override
   public void onPause() {
      // Unregisters through the same broadcast manager and the same listener object that onResume
      // registered.
      LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(view.getContext());
      BatteryUpdateReceiver.unregisterListener(localBroadcastManager, batteryListener);
      view.disableBatteryAnimation();
   }

   @Override
   public void onResume() {
      LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(view.getContext());
      BatteryUpdateReceiver.registerListener(localBroadcastManager, batteryListener);

      // Also refreshes the firmware red point each time the screen resumes.
      FirmwareUpdateHelper.checkFirmwareVisibility(
              view.getCompositeSubscription(),
              view.getRedPoint(),
              false
      );
   }

   @Override
   public void setDndTime(int startHour, int startMin, int endHour, int endMin) {

      view.showDialog(R.string.collecting_Set);

      // The new times are stored before sending and are kept whatever reply arrives.
      BongApp.getComponent()
              .getSettings()
              .disturbSetting
              .setDisturbTime(startHour, startMin, endHour, endMin);
      SetupModel sm = new SetupModel();
      sm.setStartHour(startHour);
      sm.setStartMin(startMin);
      sm.setEndHour(endHour);
      sm.setEndMin(endMin);
      // Always sent with DND on, whatever the stored on/off flag says.
      sm.setNoDisturb(true);
      DndSetupRequest setupRequest = new DndSetupRequest(new DataCallback() {

         @Override
         public void onReceive(List data) {
            // Success and failure differ only in the tip text: both use showTopTip, and neither
            // changes the switch or the description.
            if (data != null && data.size() > 0
                    && ((ResponseProto.ResponseItem) data.get(0)).status == ResponseProto.ResponseStatus.SUCCESS) {
               view.closeDialog();
               view.showTopTip(R.string.settings_success);
            } else {
               view.closeDialog();
               view.showTopTip(R.string.push_card_timeout);
            }
         }

         @Override
         public void onError(Exception e) {
            view.closeDialog();
            view.showTopTip(R.string.push_card_timeout);
         }

         @Override
         public void onSendPerPackage(int index, int total) {
         }

         @Override
         public void onReceivePerPackage(Object perRsp) {
         }
      }, sm);

      BongApp.getComponent().getBleManager().send(setupRequest, this.getClass().getName());

   }

   @Override
   public void start() {

      // 电量
      Subscription subscription = Observable.create(new BatteryLevelOnSubscribe(this))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new BatteryLevelSubscriber(this));

      view.getCompositeSubscription().add(subscription);

      //开关同步
      SettingsHolder settingsHolder = BongApp.getComponent().getSettings();
      view.weatherSwitch(settingsHolder.weatherCardSetting.isEnabled());
      view.sportSwitch(settingsHolder.startSportSetting.isEnabled());
      view.cardHeartSwitch(settingsHolder.heartRateCardSetting.isEnabled());
      view.timerSwitch(settingsHolder.timerCardSetting.isEnabled());
      view.autoHeartMeasureSwitch(settingsHolder.autoHeartRateSetting.isEnabled());
      view.callSwitch(settingsHolder.callReminderSetting.isEnabled());

      //DND
      view.dNDSwitch(settingsHolder.disturbSetting.isEnabled());

      DisturbSetting ds = settingsHolder.disturbSetting;

      // Both branches pass the stored times; only the last argument follows the enabled flag.
      if (settingsHolder.disturbSetting.isEnabled()) {
         view.setDNDDesc(
                 ds.model.getStartHour(),
                 ds.model.getStartMin(),
                 ds.model.getEndHour(),
                 ds.model.getEndMin(),
                 true
         );
      } else {
         view.setDNDDesc(
                 ds.model.getStartHour(),
                 ds.model.getStartMin(),
                 ds.model.getEndHour(),
                 ds.model.getEndMin(),
                 false
         );
      }
   }

   @Override
   public void stop() {
      // Passes the same class-name tag that both DND requests were sent with.
      BongApp.getComponent().getBleManager().cancel(this.getClass().getName());
   }

   /**
    * In switchSetting's callers, onSuccess writes the stored flag and onFailure undoes the view
    * switch.
    */
   interface SwitchCallback {
      public void onSuccess();

      public void onFailure();
   }
}
