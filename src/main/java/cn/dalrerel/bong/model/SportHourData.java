/*
 * Gson model of a list of hourly step entries, each with a date, a step count and calories.
 * @SerializedName binds every field to the JSON key of the same name. Keys missing from the JSON
 * leave the list null and the numbers at zero.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SportHourData {
    /**
     * Null rather than empty when the key is missing, so callers must check it before iterating.
     */
    @Expose
    @SerializedName("hourlyStep")
    private List<HourlyStepEntity> hourlyStep;

    public List<HourlyStepEntity> getHourlyStep() {
        return hourlyStep;
    }

    public void setHourlyStep(List<HourlyStepEntity> hourlyStep) {
        this.hourlyStep = hourlyStep;
    }

    public static class HourlyStepEntity {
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
