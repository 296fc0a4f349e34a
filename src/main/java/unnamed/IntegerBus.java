/*
 * Static bus that emits every posted integer to current subscribers and records it as the last
 * value, without filtering.
 */
package unnamed;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class IntegerBus {

    private static final Subject<Integer, Integer> subject = new SerializedSubject<>(PublishSubject.create());

    public static Observable<Integer> observe() {
        return subject.asObservable();
    }

    /** The last value posted, -2 before any. */
    private static volatile int last = -2;

    public static int lastValue() {
        return last;
    }

    public static void post(Integer value) {
        // The value is stored before emitting, so a subscriber that calls lastValue inside onNext
        // sees the value being delivered.
        last = value;
        subject.onNext(value);
    }
}
