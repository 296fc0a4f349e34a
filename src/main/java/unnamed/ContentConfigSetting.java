/*
 * Holds which values and weather options the content configuration shows, as a ContentConfigModel
 * stored as JSON in setting.customization. initCustomization parses it and fills defaults for a
 * missing model or a missing weather block. saveSetting reserializes the current model before
 * delegating, so in-place edits are persisted. setContentConfigModel only updates the JSON in
 * memory, and a later saveSetting call is what persists it.
 */
package unnamed;

import cn.dalrerel.bong.model.ContentConfigModel;

/**
 * 内容设置
 */
public final class ContentConfigSetting extends BaseSetting {

    public ContentConfigModel contentConfigModel;

    @Override
    protected void initCustomization() {
        if (!isCustomizationEmpty()) {
            try {
                contentConfigModel = gson.fromJson(setting.customization, ContentConfigModel.class);
            } catch (Exception e) {
                new StringBuilder().append("initCustomization: ").append(setting.customization);
            }
        }
        if (contentConfigModel == null) {
            new StringBuilder().append("initCustomization: ").append(setting.customization);
            contentConfigModel = new ContentConfigModel();

            contentConfigModel.setShowCal(true);
            contentConfigModel.setShowDistance(true);
            contentConfigModel.setShowStep(true);
            contentConfigModel.setShowHeart(true);
            contentConfigModel.setShowSport(true);

            ContentConfigModel.Weather weather = new ContentConfigModel.Weather();
            weather.setAutoLocation(true);
            weather.setShowWeather(false);
            contentConfigModel.setWeather(weather);
        } else {
            if (contentConfigModel.getWeather() == null) {
                ContentConfigModel.Weather weather = new ContentConfigModel.Weather();
                weather.setAutoLocation(true);
                weather.setShowWeather(false);
                contentConfigModel.setWeather(weather);
            }
        }
    }

    @Override
    public void saveSetting() {
        // Runs before super.saveSetting so that the saved JSON matches contentConfigModel,
        // including edits made to it after setContentConfigModel.
        setting.customization = gson.toJson(contentConfigModel);
        super.saveSetting();
    }

    public void setContentConfigModel(ContentConfigModel contentConfigModel) {
        this.contentConfigModel = contentConfigModel;
        setting.customization = gson.toJson(contentConfigModel);
    }

    @Override
    public SettingType getSettingType() {
        return SettingType.CONTENT_CONFIG;
    }
}
