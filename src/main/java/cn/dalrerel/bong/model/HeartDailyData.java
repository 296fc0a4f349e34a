/*
 * Carries heart-rate figures that Gson fills from JSON: an overall min and max, plus a list of
 * per-date entries that each have their own min, max and bhr. The class does not extend
 * SerializableModel, so unlike the card models it is not Java-serializable. Fields absent from the
 * JSON stay at 0 or null.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeartDailyData {
    @Expose
    @SerializedName("min")
    private int min;
    @Expose
    @SerializedName("max")
    private int max;
    /**
     * Left null when the JSON has no dailyHeartRate key, so callers must check before iterating.
     */
    @Expose
    @SerializedName("dailyHeartRate")
    private List<DailyHeartRateEntity> dailyHeartRate;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public List<DailyHeartRateEntity> getDailyHeartRate() {
        return dailyHeartRate;
    }

    public void setDailyHeartRate(List<DailyHeartRateEntity> dailyHeartRate) {
        this.dailyHeartRate = dailyHeartRate;
    }

    /**
     * Prints each entry through DailyHeartRateEntity.toString, or prints "null" when the list is
     * absent.
     */
    @Override
    public String toString() {
        return "HeartDailyData{" +
                "min=" + min +
                ", max=" + max +
                ", dailyHeartRate=" + dailyHeartRate +
                '}';
    }

    /**
     * One entry of dailyHeartRate; it is static, so Gson can construct it without an outer
     * HeartDailyData instance.
     */
    public static class DailyHeartRateEntity {
        @Expose
        @SerializedName("date")
        private long date;
        @Expose
        @SerializedName("max")
        private int max;
        @Expose
        @SerializedName("min")
        private int min;
        @Expose
        @SerializedName("bhr")
        private int bhr;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getBhr() {
            return bhr;
        }

        public void setBhr(int bhr) {
            this.bhr = bhr;
        }

        @Override
        public String toString() {
            return "DailyHeartRateEntity{" +
                    "date=" + date +
                    ", max=" + max +
                    ", min=" + min +
                    ", bhr=" + bhr +
                    '}';
        }
    }
}
