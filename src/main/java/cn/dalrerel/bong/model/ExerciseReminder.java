/*
 * Holds a weekly reminder schedule: one on/off flag per day plus a start and end time of day,
 * mapped by Gson from JSON keys of the same names.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExerciseReminder {
    /**
     * Starts as seven false entries in a mutable ArrayList, so a new reminder is off on every day
     * and set(i, true) works; JSON or setDayOn can replace it with a list of any length, and which
     * index stands for which day is not fixed here.
     */
    @Expose
    @SerializedName("dayOn")
    private List<Boolean> dayOn = new ArrayList<>(Collections.nCopies(7, false));
    @Expose
    @SerializedName("startHour")
    private int startHour;
    @Expose
    @SerializedName("startMin")
    private int startMin;
    @Expose
    @SerializedName("endHour")
    private int endHour;
    @Expose
    @SerializedName("endMin")
    private int endMin;

    public List<Boolean> getDayOn() {
        return dayOn;
    }

    public void setDayOn(List<Boolean> dayOn) {
        this.dayOn = dayOn;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }
}
