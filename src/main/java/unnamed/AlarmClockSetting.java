/*
 * Holds the alarm list setting. initCustomization parses the JSON in setting.customization into
 * alarmList, and setAlarmList writes a replacement back as JSON and saves it. A parse error is
 * logged and leaves alarmList null, and so does an empty customization. Either way the null check
 * then puts in an empty AlarmListModel, so alarmList is non-null once init returns.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.model.card.AlarmListModel;
import cn.dalrerel.bong.model.card.AlarmModel;

/**
 * 闹钟设置model
 */
public final class AlarmClockSetting extends BaseSetting {
    /**
     * 设置的闹钟
     */
    public AlarmListModel alarmList;

    @Override
    protected void initCustomization() {
        if (!isCustomizationEmpty()) {
            try {
                alarmList = gson.fromJson(setting.customization, AlarmListModel.class);
            } catch (Exception e) {
                Log.e("AlarmClockSetting", "initCustomization: ", e);
                new StringBuilder().append("initCustomization: ").append(setting.customization);
            }
        }
        if (alarmList == null) {
            alarmList = new AlarmListModel();
        }
        // The loop runs on both the parsed model and the fresh one, so getAlarms() must not return
        // null in either case or the iteration throws.
        for (AlarmModel alarm : alarmList.getAlarms()) {
            new StringBuilder().append("initCustomization: ").append(alarm.toString());
        }
    }

    @Override
    public SettingType getSettingType() {
        return SettingType.ALARM_CLOCK;
    }

    /**
     * 设置闹钟
     *
     * @param alarmList 闹钟列表
     */
    public void setAlarmList(AlarmListModel alarmList) {
        // Replaces the model, serializes it into setting.customization and persists it in one step.
        this.alarmList = alarmList;
        setting.customization = this.gson.toJson(this.alarmList);
        saveSetting();
    }
}
