/*
 * Holds hourly weight records as WeightInfo entries, together with the avgWeight and avgBFP values
 * that Gson parses. No field has @SerializedName, so the JSON keys must match the field names.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HourlyWeight {


    /**
     * Starts as an empty list, so it stays non-null when the JSON omits hourlyFit;
     * setHourlyFit(null) can still set it to null.
     */
    @Expose
    private List<WeightInfo> hourlyFit = new ArrayList<>();
    @Expose
    private float avgWeight;
    @Expose
    private float avgBFP;

    public float getAvgWeight() {
        return avgWeight;
    }

    public void setAvgWeight(float avgWeight) {
        this.avgWeight = avgWeight;
    }

    public float getAvgBFP() {
        return avgBFP;
    }

    public void setAvgBFP(float avgBFP) {
        this.avgBFP = avgBFP;
    }

    public List<WeightInfo> getHourlyFit() {
        return hourlyFit;
    }

    public void setHourlyFit(List<WeightInfo> hourlyFit) {
        this.hourlyFit = hourlyFit;
    }

    @Override
    public String toString() {
        return "HourlyWeight{" +
                "hourlyFit=" + hourlyFit +
                ", avgWeight=" + avgWeight +
                ", avgBFP=" + avgBFP +
                '}';
    }
}
