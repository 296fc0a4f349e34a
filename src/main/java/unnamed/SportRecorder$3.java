package unnamed;

import java.util.List;

import rx.functions.Action1;

public final class SportRecorder$3 implements Action1 {
final SportRecorder recorder;

 public SportRecorder$3(SportRecorder sportRecorder) {
        recorder = sportRecorder;
    }
    
			@Override
			public final void call(Object o) {
				List<GpsPoint> p = (List<GpsPoint>) o;
				// The total distance is recomputed over the whole list on every emission.
				recorder.listener.onGpsPathChange(p, LocationUtils.totalDistance(p));
			}

}
