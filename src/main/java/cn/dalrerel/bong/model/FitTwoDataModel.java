/*
 * Binds the same "bongFitDatas" list of FitWeightModel entries as FitServerDataModel, but does not
 * extend SerializableModel. The list is null when the key is absent.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FitTwoDataModel {

    @SerializedName("bongFitDatas")
    @Expose
    private List<FitWeightModel> bongFitDatas;

    public List<FitWeightModel> getBongFitDatas() {
        return bongFitDatas;
    }

    public void setBongFitDatas(List<FitWeightModel> bongFitDatas) {
        this.bongFitDatas = bongFitDatas;
    }

    @Override
    public String toString() {
        return "FitTwoDataModel{" +
                "bongFitDatas=" + bongFitDatas +
                '}';
    }
}
