/*
 * Holds the lowest and highest heart rate for one point in time, mapped by Gson from "time", "min"
 * and "max".
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeartSummaryData {
    @Expose
    @SerializedName("time")
    private long time;
    /**
     * Nothing checks that min is at most max; both are 0 when absent.
     */
    @Expose
    @SerializedName("min")
    private int min;
    @Expose
    @SerializedName("max")
    private int max;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
