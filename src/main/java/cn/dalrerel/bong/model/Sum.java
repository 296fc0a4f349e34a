/*
 * Holds one record of activity and sleep totals, which Gson maps from the JSON keys calories,
 * date, step, distance, sleepNum, dsNum, sleepTimes and finishFlag, and each of these has a getter
 * and setter pair. sleepQuality is the one field with no JSON mapping: it is transient, starts at
 * 0.0f and gets a value only through setSleepQuality. No method checks or converts a value, so
 * whatever the JSON or a setter supplies is returned unchanged.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import unnamed.DateUtils;

public class Sum {
    @SerializedName("calories")
    @Expose
    private float calories;
    @SerializedName("date")
    @Expose
    private long date;
    @SerializedName("step")
    @Expose
    private int step;
    @SerializedName("distance")
    @Expose
    private float distance;
    /**
     * This field is reached only through getSleepTimeLength and setSleepTimeLength; there is no
     * getSleepNum.
     */
    @SerializedName("sleepNum")
    @Expose
    private long sleepNum;
    @SerializedName("dsNum")
    @Expose
    private int dsNum;
    @SerializedName("sleepTimes")
    @Expose
    private int sleepTimes;
    @SerializedName("finishFlag")
    @Expose
    private int finishFlag;

    private transient float sleepQuality = 0.0f;

    /**
     * 睡眠质量
     */
    public float getSleepQuality() {
        // Returns 0.0f until setSleepQuality is called, which includes any Sum that Gson has just
        // built, because this field is never filled from JSON.
        return sleepQuality;
    }

    /**
     * 睡眠质量
     */
    public void setSleepQuality(final float sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    /**
     * 时间
     */
    public long getDate() {
        return date;
    }

    /**
     * 时间
     */
    public void setDate(final long date) {
        this.date = date;
    }

    /**
     * 热量
     */
    public float getCalories() {
        return calories;
    }

    /**
     * 热量
     */
    public void setCalories(final float calories) {
        this.calories = calories;
    }

    /**
     * 步数
     */
    public int getStep() {
        return step;
    }

    /**
     * 步数
     */
    public void setStep(final int step) {
        this.step = step;
    }

    /**
     * 距离
     */
    public float getDistance() {
        return distance;
    }

    /**
     * 距离
     */
    public void setDistance(final float distance) {
        this.distance = distance;
    }

    /**
     * 睡眠时长
     */
    public long getSleepTimeLength() {
        // The accessor name differs from the field: this pair reads and writes sleepNum, the value
        // carried under the JSON key "sleepNum".
        return sleepNum;
    }

    /**
     * 睡眠时长
     */
    public void setSleepTimeLength(final long sleepNum) {
        this.sleepNum = sleepNum;
    }

    public int getDsNum() {
        return dsNum;
    }

    public void setDsNum(final int dsNum) {
        this.dsNum = dsNum;
    }

    public int getSleepTimes() {
        return sleepTimes;
    }

    public void setSleepTimes(final int sleepTimes) {
        this.sleepTimes = sleepTimes;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(final int finishFlag) {
        this.finishFlag = finishFlag;
    }

    @Override
    public String toString() {
        // Only date goes through DateUtils.formatDate. Every other field prints its raw value,
        // including the transient sleepQuality.
        return "Sum{" +
                "date=" + DateUtils.formatDate(date) +
                ", calories=" + calories +
                ", step=" + step +
                ", distance=" + distance +
                ", sleepNum=" + sleepNum +
                ", dsNum=" + dsNum +
                ", sleepTimes=" + sleepTimes +
                ", finishFlag=" + finishFlag +
                ", sleepQuality=" + sleepQuality +
                '}';
    }
}
