/*
 * Holds hourly heart-rate figures parsed by Gson: an overall min, max and bhr, plus a list of
 * per-hour entries. Each entry carries only date, max and min, so here bhr exists only at the top
 * level, whereas in HeartDailyData it appears in each entry. The class is not a SerializableModel.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeartHourData {
    @Expose
    @SerializedName("min")
    private int min;
    @Expose
    @SerializedName("max")
    private int max;
    @Expose
    @SerializedName("bhr")
    private int bhr;
    @Expose
    @SerializedName("hourlyHeartRate")
    private List<HourlyHeartRateEntity> hourlyHeartRate;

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

    public int getBhr() {
        return bhr;
    }

    public void setBhr(int bhr) {
        this.bhr = bhr;
    }

    public List<HourlyHeartRateEntity> getHourlyHeartRate() {
        return hourlyHeartRate;
    }

    public void setHourlyHeartRate(List<HourlyHeartRateEntity> hourlyHeartRate) {
        this.hourlyHeartRate = hourlyHeartRate;
    }

    @Override
    public String toString() {
        return "HeartDailyData{" +
                "min=" + min +
                ", max=" + max +
                ", bhr=" + bhr +
                ", hourlyHeartRate=" + hourlyHeartRate +
                '}';
    }

    /**
     * Static nested class, so Gson can create one for each element of hourlyHeartRate without an
     * outer instance.
     */
    public static class HourlyHeartRateEntity {
        @Expose
        @SerializedName("date")
        private long date;
        @Expose
        @SerializedName("max")
        private int max;
        @Expose
        @SerializedName("min")
        private int min;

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

        /**
         * The outer toString uses this, since List.toString calls toString on each element.
         */
        @Override
        public String toString() {
            return "HourlyHeartRateEntity{" +
                    "date=" + date +
                    ", max=" + max +
                    ", min=" + min +
                    '}';
        }
    }
}
