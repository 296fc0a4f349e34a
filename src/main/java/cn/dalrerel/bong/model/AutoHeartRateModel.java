/*
 * Holds two integer settings read from JSON, routeMonitor and heartRate, with plain accessors and
 * a toString that lists both. Nothing here checks their range or gives the numbers any meaning, so
 * callers decide how the values are used.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoHeartRateModel {
    @Expose
    @SerializedName("routeMonitor")
    private int routeMonitor;
    @Expose
    @SerializedName("heartRate")
    private int heartRate;

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getRouteMonitor() {
        return routeMonitor;
    }

    public void setRouteMonitor(int routeMonitor) {
        this.routeMonitor = routeMonitor;
    }

    @Override
    public String toString() {
        return "AutoHeartRateModel{" +
                "heartRate=" + heartRate +
                ", routeMonitor=" + routeMonitor +
                '}';
    }
}
