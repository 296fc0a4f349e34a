/*
 * Wraps a single string read from the "dragonStatus" key, which is null when the key is absent.
 * Like the other response models it extends SerializableModel, and toString quotes the value for
 * logging.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DragonStatus extends SerializableModel {

    @SerializedName("dragonStatus")
    @Expose
    private String dragonStatus;

    /**
     * @return The dragonStatus
     */
    public String getDragonStatus() {
        return dragonStatus;
    }

    /**
     * @param dragonStatus The dragonStatus
     */
    public void setDragonStatus(String dragonStatus) {
        this.dragonStatus = dragonStatus;
    }

    @Override
    public String toString() {
        return "DragonStatus{" +
                "dragonStatus='" + dragonStatus + '\'' +
                '}';
    }
}
