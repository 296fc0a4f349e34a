/*
 * Emits one battery level to each subscriber and then completes: the integer HawkUtil returns for
 * the stored key, with -1 passed as the default.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

final class BatteryLevelOnSubscribe implements Observable.OnSubscribe {

   final SettingsPresenter presenter;

   BatteryLevelOnSubscribe(SettingsPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void call(Object o) {
      Subscriber subscriber = (Subscriber) o;

      subscriber.onStart();

      subscriber.onNext(HawkUtil.getOrDefault(
              "hawk_2s_battery_dump_energy",
              Integer.valueOf(-1)).intValue());
      subscriber.onCompleted();
   }
}
