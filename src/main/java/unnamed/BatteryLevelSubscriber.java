/*
 * Shows the emitted battery level on the settings view as not charging; an error shows level 0,
 * and completion does nothing.
 */
package unnamed;

import rx.Subscriber;

final class BatteryLevelSubscriber extends Subscriber<Integer> {

   final SettingsPresenter presenter;

   BatteryLevelSubscriber(SettingsPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onCompleted() {
   }

   @Override
   public final void onError(Throwable e) {
      presenter.view.setBattery(0, false);
   }

   @Override
   public final void onNext(Integer level) {
      presenter.view.setBattery(level, false);
   }
}
