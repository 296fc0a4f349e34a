/*
 * Stores the automatic heart-rate options as JSON in setting.customization. initCustomization
 * parses them into autoHeartRateModel, and setAutoHeartRateModel writes and saves a replacement.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.model.AutoHeartRateModel;

/**
 * 自动心率设置
 */
public final class AutoHeartRateSetting extends BaseSetting {

    public AutoHeartRateModel autoHeartRateModel;

    @Override
    protected void initCustomization() {
        if (!isCustomizationEmpty()) {
            try {
                autoHeartRateModel = gson.fromJson(setting.customization, AutoHeartRateModel.class);
            } catch (Exception e) {
                Log.e("AutoHeartRateSetting", "initCustomization: ", e);
                new StringBuilder().append("initCustomization: ").append(setting.customization);
            }
        }
        // Reached when customization is empty, malformed, or parses to null. This method saves
        // nothing, so these defaults stay in memory only until a setter saves a model.
        if (autoHeartRateModel == null) {
            autoHeartRateModel = new AutoHeartRateModel();
            autoHeartRateModel.setHeartRate(1);
            autoHeartRateModel.setRouteMonitor(2);
        }
    }

    @Override
    public SettingType getSettingType() {
        return SettingType.AUTO_HEART_RATE;
    }

    /**
     * 设置心率的监控
     *
     * @param autoHeartRateModel 心率模型
     */
    public void setAutoHeartRateModel(AutoHeartRateModel autoHeartRateModel) {
        // Replaces the model, serializes it into setting.customization and persists it.
        this.autoHeartRateModel = autoHeartRateModel;
        setting.customization = this.gson.toJson(this.autoHeartRateModel);
        saveSetting();
    }
}
