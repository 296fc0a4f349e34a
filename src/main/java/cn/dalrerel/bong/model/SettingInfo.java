/*
 * Groups user settings and card settings, which Gson parses as lists of the same SettingItem type.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SettingInfo   {
    @Expose
    @SerializedName("userSettings")
    private List<SettingItem> userSettings = new ArrayList<>();
    @Expose
    @SerializedName("cardSettings")
    private List<SettingItem> cardSettings = new ArrayList<>();

    public List<SettingItem> getUserSettings() {
        return userSettings;
    }

    public void setUserSettings(List<SettingItem> userSettings) {
        this.userSettings = userSettings;
    }

    public List<SettingItem> getCardSettings() {
        return cardSettings;
    }

    public void setCardSettings(List<SettingItem> cardSettings) {
        this.cardSettings = cardSettings;
    }
}
