/*
 * Wraps the card-settings array that Gson fills from JSON as a list of FlowCardStruct; since both
 * classes extend SerializableModel, the whole object can also be passed through Java
 * serialization.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class FlowCardInfo extends SerializableModel {
    @Expose
    ArrayList<FlowCardStruct> cardSettings;

    public ArrayList<FlowCardStruct> getCardSettings() {
        return cardSettings;
    }

    public void setCardSettings(ArrayList<FlowCardStruct> cardSettings) {
        this.cardSettings = cardSettings;
    }

    @Override
    public String toString() {
        return "FlowCardInfo{" +
                "cardSettings=" + cardSettings +
                '}';
    }
}
