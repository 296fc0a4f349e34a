/*
 * Exercise reminder setting that keeps an ExerciseReminder as JSON in customization.
 * initCustomization parses it, logging any failure and falling back to a new instance, and
 * setReminder replaces it and saves.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.model.ExerciseReminder;

/**
 * 运动提醒
 */
public final class ExerciseReminderSetting extends BaseSetting {

    public ExerciseReminder reminder;

    @Override
    protected final void initCustomization() {
        if (!isCustomizationEmpty()) {
            try {
                reminder = gson.fromJson(setting.customization, ExerciseReminder.class);
            } catch (Exception e) {
                Log.e("ExerciseReminderSetting", "initCustomization: ", e);
            }
        }
        if (reminder == null) {
            reminder = new ExerciseReminder();
        }
    }

    @Override
    public final SettingType getSettingType() {
        return SettingType.EXERCISE_REMINDER;
    }

    public final void setReminder(ExerciseReminder reminder) {
        this.reminder = reminder;
        // Serializes the object passed in, so later changes to that object need another
        // setReminder call to be stored.
        setting.customization = gson.toJson(this.reminder);
        saveSetting();
    }
}
