/*
 * A setting with no customization of its own: initCustomization does nothing and only the setting
 * type is supplied.
 */
package unnamed;

/**
 * 打电话设置
 */
public final class CallReminderSetting extends BaseSetting {

    @Override
    protected void initCustomization() {

    }

    @Override
    public SettingType getSettingType() {
        return SettingType.CALL_REMINDER;
    }
}
