package unnamed;

import rx.functions.Action1;

public final class SportRecorder$5 implements Action1 {
final SportRecorder recorder;

 public SportRecorder$5(SportRecorder sportRecorder) {
        recorder = sportRecorder;
    }
    
		@Override
		public final void call(Object o) {
			Integer p = (Integer) o;
			// The GPS signal value is passed to the listener unchanged.
			recorder.listener.onGpsSignalChange(p);
		}

}
