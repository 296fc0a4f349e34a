/*
 * Parses a response holding a boolean "bind" flag plus two integer ids. All three are primitives,
 * so a missing key reads as false or 0. Callers therefore cannot tell an absent flag from an
 * explicit false.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FitBind extends SerializableModel {

    /**
     * Read through isBind.
     */
    @SerializedName("bind")
    @Expose
    private boolean bind;

    @SerializedName("bongFitUserId")
    @Expose
    private int bongFitUserId;

    @SerializedName("subId")
    @Expose
    private int subId;

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public int getBongFitUserId() {
        return bongFitUserId;
    }

    public void setBongFitUserId(int bongFitUserId) {
        this.bongFitUserId = bongFitUserId;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    @Override
    public String toString() {
        return "FitBind{" +
                "bind=" + bind +
                ", bongFitUserId=" + bongFitUserId +
                ", subId=" + subId +
                '}';
    }
}
