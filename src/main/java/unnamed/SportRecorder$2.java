package unnamed;

import rx.Observer;

public final class SportRecorder$2 implements Observer {
final SportRecorder recorder;

 public SportRecorder$2(SportRecorder sportRecorder) {
        recorder = sportRecorder;
    }
    
			@Override
			public final void onNext(Object obj) {
			    final ObjectBus.Payload p = (ObjectBus.Payload) obj;
				// Only payloads with level 1 end the sport. Other levels are ignored.
				if (p.level == 1) {
					recorder.listener.onSportFinished(p.payload);
				}
			}

 @Override
    public final void onCompleted() {
    }

 @Override
    public final void onError(Throwable e) {
    }
}
