/*
 * Holds a list of per-date sleep entries parsed by Gson, each with a date and four integer counts
 * named dsNum, lsNum, wakeNum and sleepNum. The class is not a SerializableModel and adds no logic
 * beyond getters, setters and toString.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SleepDailyData{

    @Expose
    @SerializedName("dailySleep")
    private List<DailySleepEntity> dailySleep;

    public List<DailySleepEntity> getDailySleep() {
        return dailySleep;
    }

    public void setDailySleep(List<DailySleepEntity> dailySleep) {
        this.dailySleep = dailySleep;
    }

    @Override
    public String toString() {
        return "SleepDailyData{" +
                "dailySleep=" + dailySleep +
                '}';
    }

    /**
     * Static nested class, so Gson can create one for each array element without an outer
     * instance.
     */
    public static class DailySleepEntity {
        @Expose
        @SerializedName("date")
        private long date;
        @Expose
        @SerializedName("dsNum")
        private int dsNum;
        @Expose
        @SerializedName("lsNum")
        private int lsNum;
        @Expose
        @SerializedName("wakeNum")
        private int wakeNum;
        @Expose
        @SerializedName("sleepNum")
        private int sleepNum;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public int getDsNum() {
            return dsNum;
        }

        public void setDsNum(int dsNum) {
            this.dsNum = dsNum;
        }

        public int getLsNum() {
            return lsNum;
        }

        public void setLsNum(int lsNum) {
            this.lsNum = lsNum;
        }

        public int getWakeNum() {
            return wakeNum;
        }

        public void setWakeNum(int wakeNum) {
            this.wakeNum = wakeNum;
        }

        public int getSleepNum() {
            return sleepNum;
        }

        public void setSleepNum(int sleepNum) {
            this.sleepNum = sleepNum;
        }

        @Override
        public String toString() {
            return "DailySleepEntity{" +
                    "date=" + date +
                    ", dsNum=" + dsNum +
                    ", lsNum=" + lsNum +
                    ", wakeNum=" + wakeNum +
                    ", sleepNum=" + sleepNum +
                    '}';
        }
    }
}
