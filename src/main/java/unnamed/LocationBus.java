/*
 * Converts each Android Location to a GpsPoint. Each accepted point is saved through the DAO
 * session and then emitted to subscribers.
 */
package unnamed;

import android.location.Location;

import cn.dalrerel.bong.BongApp;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class LocationBus {

    private static final Subject<GpsPoint, GpsPoint> subject = new SerializedSubject<>(PublishSubject.create());

    public static Observable<GpsPoint> observe() {
        return subject.asObservable();
    }

    public static void postLocation(Location loc) {
        GpsPoint point = LocationUtils.locationToModel(loc);
        // Only accuracy in (0, 30] passes: 12 passes, while 0 and 45 are dropped. The point is
        // stored before emission.
        if (point.accuracy <= 30 && point.accuracy != 0) {
            BongApp.getComponent().getDaoSession().insertOrReplace(point);
            subject.onNext(point);
        }
    }
}
