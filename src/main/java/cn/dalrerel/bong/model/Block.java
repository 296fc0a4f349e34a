/*
 * Holds one span of recorded activity as Gson maps it from JSON keys matching the field names: a
 * type code, start and end times, counts (swings, cycles, steps), measured values (energy,
 * distance, score) and a list of Detail samples. The fields are independent and have plain
 * accessors, so nothing here checks that endTime comes after startTime or that the details fall
 * inside the span.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Block {
    /**
     * A raw int code; its meaning is decided by the code that reads it, not by this class.
     */
    @Expose
    @SerializedName("type")
    private int type;
    /**
     * A long, so epoch-sized values are held whole; this class fixes no time unit for it or for
     * endTime.
     */
    @Expose
    @SerializedName("startTime")
    private long startTime;
    @Expose
    @SerializedName("endTime")
    private long endTime;
    @Expose
    @SerializedName("swings")
    private int swings;
    @Expose
    @SerializedName("cycles")
    private int cycles;
    @Expose
    @SerializedName("energy")
    private float energy;
    @Expose
    @SerializedName("steps")
    private int steps;
    @Expose
    @SerializedName("distance")
    private float distance;
    @Expose
    @SerializedName("score")
    private float score;
    /**
     * Null when the JSON lacks "details" or gives null, because no initializer supplies an empty
     * list; check it before iterating.
     */
    @Expose
    @SerializedName("details")
    private List<Detail> details;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public int getSwings() {
        return swings;
    }

    public void setSwings(int swings) {
        this.swings = swings;
    }

    public int getCycles() {
        return cycles;
    }

    public void setCycles(int cycles) {
        this.cycles = cycles;
    }

    public float getEnergy() {
        return energy;
    }

    public void setEnergy(float energy) {
        this.energy = energy;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }
}
