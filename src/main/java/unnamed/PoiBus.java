/*
 * Static bus that forwards each posted PoiItem to the subscribers present at that moment.
 * SerializedSubject allows posts from any thread.
 */
package unnamed;

import com.amap.api.services.core.PoiItem;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class PoiBus {

    private static final Subject<PoiItem, PoiItem> subject = new SerializedSubject<>(PublishSubject.create());

    public static Observable<PoiItem> observe() {
        return subject.asObservable();
    }

    public static void post(PoiItem poi) {
        subject.onNext(poi);
    }
}
