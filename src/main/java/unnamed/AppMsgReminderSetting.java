/*
 * Keeps which app message reminders are on, as an AppMsgModel stored as JSON in
 * setting.customization. initCustomization parses it; when nothing usable is stored, it builds a
 * model with the setQq, setSms and setWechat flags on and turns the setting's switch on.
 * setAppMsgModel serializes and saves a replacement, and isPackageListed checks a name against the
 * model's package list.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.model.AppMsgModel;

import java.util.List;

public final class AppMsgReminderSetting extends BaseSetting {
    /**
     * app消息的提醒
     */
    public AppMsgModel appMsgModel;

    @Override
    protected void initCustomization() {
        new StringBuilder().append("initCustomization: ").append(setting.customization);
        if (!isCustomizationEmpty()) {
            try {
                appMsgModel = gson.fromJson(setting.customization, AppMsgModel.class);

                // If fromJson yields null, these calls throw and the catch leaves appMsgModel
                // null, so the defaults below still apply.
                appMsgModel.setQq(appMsgModel.isQq());
                appMsgModel.setWechat(appMsgModel.isWechat());

            } catch (Exception e) {
                Log.e("AppMsgReminderSetting", "initCustomization: ", e);
                new StringBuilder().append("initCustomization: ").append(setting.customization);
            }
        }
        if (appMsgModel == null) {
            appMsgModel = new AppMsgModel();

            appMsgModel.setQq(true);
            appMsgModel.setSms(true);
            appMsgModel.setWechat(true);
            // The switch is forced on only on this default path, not when a stored model parses.
            setting.onOff = true;

        }
    }

    @Override
    public SettingType getSettingType() {
        return SettingType.APP_MSG_REMINDER;
    }

    /**
     * 设置app消息提醒
     *
     * @param appMsgModel 设置的项
     */
    public void setAppMsgModel(AppMsgModel appMsgModel) {
        this.appMsgModel = appMsgModel;
        setting.customization = gson.toJson(this.appMsgModel);
        saveSetting();
    }

    public boolean isPackageListed(String pkg) {
        List<String> packages = appMsgModel.getPackages();
        // A null package list, or an empty or null name, gives false. Otherwise matching is exact
        // string equality, so "a.b" does not match "a.b.c".
        if (packages == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        for (String p : packages) {
            if (TextUtils.equals(p, pkg)) {
                return true;
            }
        }
        return false;
    }
}
