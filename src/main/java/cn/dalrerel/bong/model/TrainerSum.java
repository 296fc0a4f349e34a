/*
 * Gson model of a trainer summary: calories, current level, distance, time and an isAllFinished
 * flag, each bound to the JSON key of the same name.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrainerSum {
    @Expose
    @SerializedName("calories")
    private float calories;
    @Expose
    @SerializedName("currentLevel")
    private int currentLevel;
    @Expose
    @SerializedName("distance")
    private float distance;
    @Expose
    @SerializedName("time")
    private int time;
    /**
     * isAllFinished is a String, not a boolean, so callers compare its text. It is null when the
     * key is absent, while the numeric fields default to zero.
     */
    @Expose
    @SerializedName("isAllFinished")
    private String isAllFinished;

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getIsAllFinished() {
        return isAllFinished;
    }

    public void setIsAllFinished(String isAllFinished) {
        this.isAllFinished = isAllFinished;
    }
}
