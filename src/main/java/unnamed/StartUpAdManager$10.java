package unnamed;

import rx.functions.Func1;

/** First step of the survey prompt that FitProActivity schedules: passes while it was never shown. */
public final class StartUpAdManager$10 implements Func1<Object, Boolean> {
    static final String KEY_NPS_SHOWN = "hawk_nps_shown";

    @Override
    public Boolean call(Object o) {
        return !HawkUtil.getOrDefault(KEY_NPS_SHOWN, false);
    }
}
