/*
 * Card model for one alarm: an id, on and lazy-mode flags, hour and minute, a list of per-entry
 * booleans, an integer lstime and an info string. Every field is @Expose, so Gson includes all of
 * them when it is configured to require that annotation. The setters store values as given and
 * check no ranges.
 */
package cn.dalrerel.bong.model.card;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class AlarmModel extends CardBaseModel {

    @Expose
    private int alarmID;
    @Expose
    private boolean on;
    @Expose
    private boolean lazyMode;
    @Expose
    private int hour;
    @Expose
    private int minute;
    /**
     * Unlike the list in AlarmListModel, this has no initializer and stays null until set.
     */
    @Expose
    private ArrayList<Boolean> dayOn;
    @Expose
    private int lstime;
    @Expose
    private String info;

    public int getAlarmID() {
        return alarmID;
    }

    public void setAlarmID(int alarmID) {
        this.alarmID = alarmID;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public boolean isLazyMode() {
        return lazyMode;
    }

    public void setLazyMode(boolean lazyMode) {
        this.lazyMode = lazyMode;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this model.
     */
    public ArrayList<Boolean> getDayOn() {
        return dayOn;
    }

    public void setDayOn(ArrayList<Boolean> dayOn) {
        this.dayOn = dayOn;
    }

    public int getLstime() {
        return lstime;
    }

    public void setLstime(int lstime) {
        this.lstime = lstime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Includes every exposed field and quotes info, so a null info prints as 'null'.
        return "AlarmModel{" +
                "alarmID=" + alarmID +
                ", on=" + on +
                ", lazyMode=" + lazyMode +
                ", hour=" + hour +
                ", minute=" + minute +
                ", dayOn=" + dayOn +
                ", lstime=" + lstime +
                ", info='" + info + '\'' +
                '}';
    }
}
