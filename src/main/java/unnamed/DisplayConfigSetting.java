/*
 * Stores the display options as a DisplayConfigModel in the JSON of setting.customization.
 * initCustomization parses it and falls back to defaults, and setDisplayConfigModel serializes and
 * saves a replacement.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.model.DisplayConfigModel;

public final class DisplayConfigSetting extends BaseSetting {

    /**
     * Non-null after initCustomization, whichever path it takes.
     */
    public DisplayConfigModel displayConfigModel;

    @Override
    protected void initCustomization() {
        if (!isCustomizationEmpty()) {
            try {
                displayConfigModel = gson.fromJson(setting.customization, DisplayConfigModel.class);
            } catch (Exception e) {
                Log.e("DisplayConfigSetting", "initCustomization: ", e);
                new StringBuilder().append("initCustomization: ").append(setting.customization);
            }
        }
        // Reached when customization is empty, fails to parse, or yields null. The defaults are
        // set in memory only; nothing is saved here.
        if (displayConfigModel == null) {
            displayConfigModel = new DisplayConfigModel();
            displayConfigModel.setAuto(true);
            displayConfigModel.setVertical(true);
            displayConfigModel.setRight(false);
            displayConfigModel.setHighlight(false);
            displayConfigModel.setWrist(true);
            displayConfigModel.setSleep(false);
        }
    }

    @Override
    public SettingType getSettingType() {
        return SettingType.DISPLAY_CONFIG;
    }

    /**
     * Replaces the model, serializes it into setting.customization and persists it in one step.
     */
    public void setDisplayConfigModel(DisplayConfigModel displayConfigModel) {
        this.displayConfigModel = displayConfigModel;
        setting.customization = gson.toJson(this.displayConfigModel);
        saveSetting();
    }
}
