/*
 * Gson model of one weight record: a long date, plus the weight and a bfp value as floats, each
 * bound to the JSON key of the same name. A missing key leaves its field at zero.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeightInfo {
    @Expose
    @SerializedName("date")
    private long date;
    @Expose
    @SerializedName("weight")
    private float weight;
    @Expose
    @SerializedName("bfp")
    private float bfp;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getBfp() {
        return bfp;
    }

    public void setBfp(float bfp) {
        this.bfp = bfp;
    }
}
