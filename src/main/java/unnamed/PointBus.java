/*
 * Static bus that forwards each posted Point to the subscribers present when it is posted; nothing
 * is kept for late subscribers.
 */
package unnamed;

import android.graphics.Point;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class PointBus {

    private static final Subject<Point, Point> subject = new SerializedSubject<>(PublishSubject.create());

    public static Observable<Point> observe() {
        return subject.asObservable();
    }

    public static void post(Point point) {
        subject.onNext(point);
    }
}
