package unnamed;

import rx.functions.Func1;

public final class SportRecorder$4 implements Func1 {
final SportRecorder recorder;

 public SportRecorder$4(SportRecorder sportRecorder) {
        recorder = sportRecorder;
    }
    
			@Override
			public final Object call(Object o) {
				GpsPoint p = (GpsPoint) o;
				// Appends to the recorder's own path and returns that same list downstream.
				recorder.locations.add(p);
				recorder.listener.onLocation(p);
				return recorder.locations;
			}

}
