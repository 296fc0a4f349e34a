/*
 * Derives percentage progress toward a user's calorie and sleep targets from a Sum, and divides
 * the Sum's calories by 4.184.
 */
package unnamed;

import cn.dalrerel.bong.model.Sum;
import cn.dalrerel.bong.model.User;

/**
 * 运动卡路里计算类
 */
public final class SportCalcUtil {

    public static int getCalorieProgress(final Sum sum, final User user) {
        int progress = 0;
        // A null sum or user gives 0 progress.
        if (sum == null || user == null) {
            return progress;
        }
        new StringBuilder("getCalProgress").append(" sc:")
                .append(sum.getCalories()).append(" ut:").append(user.getTargetCalorie());
        // The division is done in float and is not capped at 100; e.g. 450 of 600 gives 75 and 900
        // of 600 gives 150. A zero target gives Infinity, which the cast turns into
        // Integer.MAX_VALUE.
        progress = (int) (sum.getCalories() * 100.0f / user.getTargetCalorie());

        return progress;
    }

    public static int getSleepProgress(final Sum sum, final User user) {
        int progress;
        progress = (int) (sum.getSleepTimeLength() * 100L / user.getTargetSleepTime());
        return progress;
    }

    public static int caloriesToKj(final Sum sum) {
        return (int) (sum.getCalories() / 4.184f);
    }
}
