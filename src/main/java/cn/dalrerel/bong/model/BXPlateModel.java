/*
 * Holds the watch face selection as two integers under the watchFace and b4WatchFace keys. The
 * values are stored and returned unchanged, with no check or link between the two, and toString
 * prints both.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 表盘
 */
public class BXPlateModel {
    @Expose
    @SerializedName("watchFace")
    private int watchFace;
    @Expose
    @SerializedName("b4WatchFace")
    private int b4WatchFace;

    public int getB4WatchFace() {
        return b4WatchFace;
    }

    public void setB4WatchFace(int b4WatchFace) {
        this.b4WatchFace = b4WatchFace;
    }

    public int getWatchFace() {
        return watchFace;
    }

    public void setWatchFace(int watchFace) {
        this.watchFace = watchFace;
    }

    @Override
    public String toString() {
        return "BXPlateModel{" +
                "watchFace=" + watchFace +
                ", b4WatchFace=" + b4WatchFace +
                '}';
    }
}
