/*
 * Static bus that forwards each posted integer to current subscribers; unlike IntegerBus, it keeps
 * no last value.
 */
package unnamed;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class SignalBus {

    private static final Subject<Integer, Integer> subject = new SerializedSubject<>(PublishSubject.create());

    public static Observable<Integer> observe() {
        return subject.asObservable();
    }

    public static void post(Integer signal) {
        subject.onNext(signal);
    }
}
