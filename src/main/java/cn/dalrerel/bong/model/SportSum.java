/*
 * Gson model of a sport total: calories, distances, duration, steps and times, each bound by
 * @SerializedName to the JSON key of the same name. The float fields keep decimals and the int
 * fields hold whole numbers. A key the JSON lacks leaves its field at zero, which reads the same
 * as a real zero.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SportSum {
    @Expose
    @SerializedName("calories")
    private float calories;
    @Expose
    @SerializedName("distances")
    private float distances;
    @Expose
    @SerializedName("duration")
    private int duration;
    @Expose
    @SerializedName("steps")
    private int steps;
    @Expose
    @SerializedName("times")
    private int times;

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public float getDistances() {
        return distances;
    }

    public void setDistances(float distances) {
        this.distances = distances;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
