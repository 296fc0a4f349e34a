/*
 * Do-not-disturb setting that keeps a DisturbModel as JSON in customization. initCustomization
 * parses it, using a new model when the JSON is empty or cannot be parsed, and setDisturbTime
 * stores new start and end times and saves.
 */
package unnamed;

import cn.dalrerel.bong.model.DisturbModel;

public final class DisturbSetting extends BaseSetting {

    public DisturbModel model;

    @Override
    protected final void initCustomization() {
        if (!isCustomizationEmpty()) {
            try {
                model = gson.fromJson(setting.customization, DisturbModel.class);
            } catch (Exception e) {
                // malformed customization, fall back to a default model below
            }
        }
        if (model == null) {
            model = new DisturbModel();
        }
    }

    @Override
    public final SettingType getSettingType() {
        return SettingType.DISTURB_MODE;
    }

    public final void setDisturbTime(int startHour, int startMin, int endHour, int endMin) {
        model.setStartHour(startHour);
        model.setStartMin(startMin);
        model.setEndHour(endHour);
        model.setEndMin(endMin);
        // The whole model is re-serialized into customization before saveSetting uploads that
        // JSON.
        setting.customization = gson.toJson(model);
        saveSetting();
    }

}
