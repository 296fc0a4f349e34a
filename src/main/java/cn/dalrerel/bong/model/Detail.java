/*
 * One timestamped sample in a Block's details list, holding steps, energy, swings and heart rate
 * for that moment; Gson fills each field from the JSON key of the same name.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail {
    @Expose
    @SerializedName("timestamp")
    private long timestamp;
    @Expose
    @SerializedName("steps")
    private int steps;
    @Expose
    @SerializedName("energy")
    private float energy;
    @Expose
    @SerializedName("swings")
    private int swings;
    /**
     * Zero when the key is missing, which reads the same as a reported zero; nothing here marks a
     * missing heart-rate sample.
     */
    @Expose
    @SerializedName("heartRate")
    private int heartRate;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getEnergy() {
        return energy;
    }

    public void setEnergy(float energy) {
        this.energy = energy;
    }

    public int getSwings() {
        return swings;
    }

    public void setSwings(int swings) {
        this.swings = swings;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}
