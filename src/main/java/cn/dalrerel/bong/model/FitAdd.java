/*
 * Parses a response that carries two integer ids, "bongFitUserId" and "subId". Each defaults to 0
 * when its key is missing, and toString prints both for logging.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FitAdd extends SerializableModel {

    /**
     * Same key name as the bongFitUserId bound in FitBind and FitWeightModel.
     */
    @SerializedName("bongFitUserId")
    @Expose
    private int bongFitUserId;

    @SerializedName("subId")
    @Expose
    private int subId;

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
        return "FitAdd{" +
                "bongFitUserId=" + bongFitUserId +
                ", subId=" + subId +
                '}';
    }
}
