/*
 * Keeps the chosen band watch face as a BXPlateModel serialized in setting.customization.
 * initCustomization parses it; when nothing usable is stored, it builds a default whose field
 * depends on the current user. setPlateModel serializes and saves a replacement.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.BXPlateModel;

/**
 * 手环表盘设置
 */
public final class BXPlateSetting extends BaseSetting {

    /**
     * 手环表盘
     */
    public BXPlateModel plateModel;

    @Override
    protected void initCustomization() {
        if (!isCustomizationEmpty()) {
            try {
                plateModel = gson.fromJson(setting.customization, BXPlateModel.class);
            } catch (Exception e) {
                Log.e("BXPlateSetting", "initCustomization: ", e);
                new StringBuilder().append("initCustomization: ").append(setting.customization);
            }
        }

        // When there is no user, the else branch runs and the default goes through
        // setB4WatchFace(0). Only a user whose isBong3HR() is true gets setWatchFace(0) instead.
        if (plateModel == null) {
            plateModel = new BXPlateModel();
            //bong3 HR
            if (BongApp.getComponent().getUserManager().getUser() != null && BongApp.getComponent().getUserManager().getUser().isBong3HR()) {
                plateModel.setWatchFace(0);
            } else {
                plateModel.setB4WatchFace(0);
            }
        }

        new StringBuilder().append("initCustomization: ").append("mBXPlateModel = ").append(plateModel);
    }

    @Override
    public SettingType getSettingType() {
        return SettingType.B3PLATE_CONFIG;
    }

    /**
     * 设置手环表盘
     *
     * @param plateModel 手环表盘模型
     */
    public void setPlateModel(BXPlateModel plateModel) {
        new StringBuilder().append("setBXPlateModel() called with: ").append("BXPlateModel = [").append(plateModel).append("]");
        // Replaces the model, serializes it into setting.customization and persists it.
        this.plateModel = plateModel;
        setting.customization = gson.toJson(this.plateModel);
        saveSetting();
    }
}
