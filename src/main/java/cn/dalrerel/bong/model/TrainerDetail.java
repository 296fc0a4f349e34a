/*
 * Gson model of a list of trainer records. Each AllLastListBean holds one record's start and end
 * time, distance, calories, a current and a total step count, a custom string and a level type,
 * each bound to the JSON key of the same name. Nothing here computes across records, so callers
 * read the list as parsed, in JSON order.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainerDetail {
    /**
     * Null when the JSON has no allLastList key.
     */
    @Expose
    @SerializedName("allLastList")
    private List<AllLastListBean> allLastList;

    public List<AllLastListBean> getAllLastList() {
        return allLastList;
    }

    public void setAllLastList(List<AllLastListBean> allLastList) {
        this.allLastList = allLastList;
    }

    public static class AllLastListBean {
        /**
         * Start and end are kept as two independent longs, so a span a caller derives as endTime
         * minus startTime uses them exactly as parsed.
         */
        @Expose
        @SerializedName("startTime")
        private long startTime;
        @Expose
        @SerializedName("endTime")
        private long endTime;
        @Expose
        @SerializedName("distance")
        private float distance;
        @Expose
        @SerializedName("calories")
        private float calories;
        /**
         * nowStep and allStep are parsed independently, and nothing here ties one to the other.
         */
        @Expose
        @SerializedName("nowStep")
        private int nowStep;
        @Expose
        @SerializedName("allStep")
        private int allStep;
        /**
         * Free-form string that stays null when absent, unlike the numeric fields, which fall back
         * to zero.
         */
        @Expose
        @SerializedName("custom")
        private String custom;
        @Expose
        @SerializedName("levelType")
        private int levelType;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public float getCalories() {
            return calories;
        }

        public void setCalories(float calories) {
            this.calories = calories;
        }

        public int getNowStep() {
            return nowStep;
        }

        public void setNowStep(int nowStep) {
            this.nowStep = nowStep;
        }

        public int getAllStep() {
            return allStep;
        }

        public void setAllStep(int allStep) {
            this.allStep = allStep;
        }

        public String getCustom() {
            return custom;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public int getLevelType() {
            return levelType;
        }

        public void setLevelType(int levelType) {
            this.levelType = levelType;
        }
    }
}
