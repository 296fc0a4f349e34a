/*
 * Wraps the list of FitWeightModel entries under "bongFitDatas". Each entry is parsed with
 * FitWeightModel's own bindings, and the list is null when the key is missing.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FitServerDataModel extends SerializableModel {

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
        return "FitServerDataModel{" +
                "bongFitDatas=" + bongFitDatas +
                '}';
    }
}
