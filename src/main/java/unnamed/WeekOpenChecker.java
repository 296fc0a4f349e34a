/*
 * True only when the stored hawk_week_open count is at least 10 and more than seven days have
 * passed since the user's first bind time.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;

import java.util.concurrent.TimeUnit;

public final class WeekOpenChecker {

    public static boolean isWeekOpen() {
        int count = HawkUtil.getOrDefault("hawk_week_open", 0);
        if (count < 10) {
            return false;
        }
        long firstBindTime = BongApp.getComponent().getUserManager().getUser().getFirstBindTime();
        long daysInMillis = System.currentTimeMillis() - firstBindTime;
        long between = TimeUnit.DAYS.toMillis(7);
        return daysInMillis > between;
    }
}
