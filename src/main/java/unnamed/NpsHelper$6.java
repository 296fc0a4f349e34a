package unnamed;

import cn.dalrerel.bong.BongApp;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits exactly one boolean, then completes: true if the bong survey is due.
 */
public final class NpsHelper$6 implements Observable.OnSubscribe {

    @Override
    public void call(Object o) {
        Subscriber<? super Boolean> subscriber = (Subscriber<? super Boolean>) o;
        subscriber.onStart();
        boolean isShowed = HawkUtil.getOrDefault("hawk_showed_nps", false);
        long bind = BongApp.getComponent().getUserManager().getUser().getFirstBindTime();
        new StringBuilder("call bind = ").append(DateUtils.formatTime(bind)).append(" isShowed = ").append(isShowed);
        // toDays truncates, so the window is 7 to 30 whole days inclusive. Six days and 23 hours
        // still counts as 6. A first bind time of 0 gives far more than 30 days, so false.
        long currTime = System.currentTimeMillis();
        // show the survey once, between 7 and 30 days after the first bind
        if (!isShowed && TimeUnit.MILLISECONDS.toDays(currTime - bind) >= 7 && TimeUnit.MILLISECONDS.toDays(currTime - bind) <= 30) {
            subscriber.onNext(true);
        } else {
            subscriber.onNext(false);
        }
        subscriber.onCompleted();
    }
}
