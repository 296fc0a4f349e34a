package unnamed;

import cn.dalrerel.bong.BongApp;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;

public final class NpsHelper$9 implements Func1 {

    @Override
    public Object call(Object o) {
        // Reads the fit-specific shown flag.
        boolean isShowed = HawkUtil.getOrDefault("hawk_showed_fit_nps", false);
        long bind = BongApp.getComponent().getUserManager().getUser().getFit().getCreateTime();
        // An unknown create time starts a reload of bind info and returns false now. A later call
        // can pass once the time is known.
        if (bind == 0) {
            BongApp.getComponent().getUserManager().loadBindInfo(BongApp.getComponent().getUserManager().getUser(), null);
        } else {
            long currTime = System.currentTimeMillis();
            new StringBuilder("call: bindTime = ").append(DateUtils.formatTime(bind)).append(", current = ").append(DateUtils.formatTime(currTime));
            // Same 7 to 30 whole-day window as the bong check.
            if (!isShowed && TimeUnit.MILLISECONDS.toDays(currTime - bind) >= 7 && TimeUnit.MILLISECONDS.toDays(currTime - bind) <= 30) {
                return true;
            }
        }
        return false;
    }
}
