package unnamed;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Carries the GPS signal level to the sport screen, as IntegerBus carries the other sport values.
 */
public final class GpsStatusBus {

    private static final Subject<Integer, Integer> subject = new SerializedSubject<>(PublishSubject.create());

    public static Observable<Integer> observe() {
        return subject.asObservable();
    }

    public static void post(Integer status) {
        subject.onNext(status);
    }
}
