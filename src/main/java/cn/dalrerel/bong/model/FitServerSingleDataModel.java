/*
 * Wraps one FitWeightModel read from the "bongFitData" key; it is the single-record counterpart of
 * the list under "bongFitDatas". The field is null when the key is absent.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FitServerSingleDataModel extends SerializableModel {

    @SerializedName("bongFitData")
    @Expose
    private FitWeightModel bongFitData;

    public FitWeightModel getBongFitData() {
        return bongFitData;
    }

    public void setBongFitData(FitWeightModel bongFitData) {
        this.bongFitData = bongFitData;
    }

    @Override
    public String toString() {
        return "FitAllAccount{" +
                "FitWeightModel =" + bongFitData +
                '}';
    }
}
