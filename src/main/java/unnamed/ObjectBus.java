/*
 * Static bus that emits Payload wrappers around DBWaitingBlock objects to current subscribers.
 */
package unnamed;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class ObjectBus {

    private static final Subject<Payload, Payload> subject = new SerializedSubject<>(PublishSubject.create());

    public static Observable<Payload> observe() {
        return subject.asObservable();
    }

    public static void post(Payload payload) {
        subject.onNext(payload);
    }

    public static final class Payload {
        /**
         * Defaults to 1; it is a public field, so posters can change it before posting.
         */
        public int level = 1;
        public DBWaitingBlock payload;

        public Payload(DBWaitingBlock payload) {
            this.payload = payload;
        }
    }
}
