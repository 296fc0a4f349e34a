/*
 * Holds a list of daily totals, each a date, a step count and a calories value, mapped by Gson
 * from "dailyStep", "date", "step" and "calories".
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SportDailyData {
    /**
     * Null when the key is missing; entries keep the JSON order, since nothing here sorts them by
     * date.
     */
    @Expose
    @SerializedName("dailyStep")
    private List<DailyStepEntity> dailyStep;

    public List<DailyStepEntity> getDailyStep() {
        return dailyStep;
    }

    public void setDailyStep(List<DailyStepEntity> dailyStep) {
        this.dailyStep = dailyStep;
    }

    public static class DailyStepEntity {
        @Expose
        @SerializedName("date")
        private long date;
        @Expose
        @SerializedName("step")
        private int step;
        @Expose
        @SerializedName("calories")
        private float calories;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public float getCalories() {
            return calories;
        }

        public void setCalories(float calories) {
            this.calories = calories;
        }
    }
}
