/*
 * Holds one day's weight summary: avgWeight and avgBFP as floats, with a default of 0 when unset.
 * It also holds the list of WeightInfo entries under dailyFit, which starts empty so the getter
 * returns a list unless setDailyFit stores null.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class DailyWeight {

    @Expose
    private float avgWeight;
    @Expose
    private float avgBFP;
    @Expose
    private List<WeightInfo> dailyFit=new ArrayList<>();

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

    public List<WeightInfo> getDailyFit() {
        return dailyFit;
    }

    public void setDailyFit(List<WeightInfo> dailyFit) {
        this.dailyFit = dailyFit;
    }
}
