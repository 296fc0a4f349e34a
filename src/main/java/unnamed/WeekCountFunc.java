/*
 * Returns a Boolean from a counter kept in Hawk storage. At count 0, when isWeekOpen holds, it
 * sets count 1, records the time and returns true. At count 1 it returns true and sets count 2
 * only after more than 50 days since that recorded time. In every other case it returns false.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;

public final class WeekCountFunc implements Func1 {

    @Override
    public final Object call(final Object o) {
        int count = HawkUtil.getOrDefault("hawk_week_count", 0);
        boolean isListened = false;
        if (count <= 0) {
            if (WeekOpenChecker.isWeekOpen()) {
                HawkUtil.put("hawk_week_count", 1);
                HawkUtil.put("hawk_appmark_first_timestamp", System.currentTimeMillis());
                isListened = true;
            }
        } else if (count == 1) {
            if (WeekOpenChecker.isWeekOpen()) {
                long firstShowTime = HawkUtil.getOrDefault("hawk_appmark_first_timestamp", 0L);
                boolean isAfterFiftyDayFromFirstShow = firstShowTime != 0L && System.currentTimeMillis() - firstShowTime > TimeUnit.DAYS.toMillis(50L);
                if (isAfterFiftyDayFromFirstShow) {
                    HawkUtil.put("hawk_week_count", 2);
                    isListened = true;
                }
            }
        }
        return isListened;
    }
}
