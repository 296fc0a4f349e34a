/*
 * Holds a daily quiet period as start and end hour and minute, mapped by Gson from JSON keys of
 * the same names.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisturbModel {
    /**
     * The 22:00 to 08:00 default ends earlier in the day than it starts, so code testing a time
     * against the period must handle the wrap past midnight. These defaults stay when the JSON
     * lacks the key, because Gson builds the object through the implicit no-arg constructor.
     */
    @Expose
    @SerializedName("startHour")
    private int startHour = 22;
    @Expose
    @SerializedName("startMin")
    private int startMin;
    @Expose
    @SerializedName("endHour")
    private int endHour = 8;
    @Expose
    @SerializedName("endMin")
    private int endMin;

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
