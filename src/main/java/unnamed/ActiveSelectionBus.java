/*
 * Broadcasts non-zero integers to current subscribers and keeps the last one posted; -2 means none
 * since start or since reset.
 */
package unnamed;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class ActiveSelectionBus {
  private static volatile int lastValue = -2;
  private static final Subject<Integer, Integer> subject = new SerializedSubject<>(PublishSubject.create());

  public static Observable<Integer> observe() {
    return subject.asObservable();
  }
  public static synchronized void post(Integer value) {
    // Zero is dropped entirely. lastValue is set after onNext, so a subscriber that reads it
    // inside onNext sees the previous value.
    if(value != 0){
      subject.onNext(value);
      lastValue = value;
    }
  }
  public static int getLastValue(){
    return lastValue;
  }
  public static void reset(){
    lastValue = -2;
  }
}
