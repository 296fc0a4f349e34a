/*
 * Describes one setting parsed by Gson: an integer type, a free-form customization map and an
 * integer onOff switch.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SettingItem {

    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("customization")
    private HashMap<String, Object> customization = new HashMap<String, Object>();


    @Expose
    @SerializedName("onOff")
    private int onOff;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HashMap<String, Object> getCustomization() {
        return customization;
    }

    public void setCustomization(HashMap<String, Object> customization) {
        this.customization = customization;
    }

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }
}
