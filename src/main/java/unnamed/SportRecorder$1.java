package unnamed;

import rx.Observer;

public final class SportRecorder$1 implements Observer {
final SportRecorder recorder;

 public SportRecorder$1(SportRecorder sportRecorder) {
        recorder = sportRecorder;
    }
    
			@Override
			public final void onNext(Object o) {
				// The value goes to handleHeartRate, so -1 and -2 arrive as connection changes,
				// not heart rates.
				Integer p = (Integer) o;
				new StringBuilder("onNext: heart = ").append(p);
				recorder.handleHeartRate(p);
			}

 @Override
    public final void onCompleted() {
    }

 @Override
    public final void onError(Throwable e) {
    }
}
