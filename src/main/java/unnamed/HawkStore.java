/*
 * Gives typed, named access to app state persisted through HawkUtil: firmware and font update
 * progress, weather and system upload times, one-time tips, scale readings and advertisement data.
 * Every method is static synchronized on HawkStore, so reads and writes made through this class do
 * not interleave with one another. Getters for counters, times, codes and flags pass a default to
 * HawkUtil. Getters for objects either pass null as the default or cast the stored value to the
 * expected type.
 */
package unnamed;

import cn.dalrerel.bong.model.AdverCheckModel;
import cn.dalrerel.bong.model.AdvertisementModel;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.model.PhysicalData;
import cn.dalrerel.bong.model.UserPreference;

public final class HawkStore {
    public static synchronized void setUpdateSuccessStatus(int status) {
        HawkUtil.put("hawk_update_success_status", status);
    }

    /**
     * Update status and type pass -1 as their default, so a -1 from either getter means nothing
     * was recorded.
     */
    public static synchronized int getUpdateSuccessStatus() {
        return HawkUtil.getOrDefault("hawk_update_success_status", -1);
    }

    public static synchronized void setUpdateType(int type) {
        HawkUtil.put("hawk_update_type", type);
    }

    public static synchronized int getUpdateType() {
        return HawkUtil.getOrDefault("hawk_update_type", -1);
    }

    /**
     * Version strings are stored as given. The getter casts the stored value back to String and
     * passes no default.
     */
    public static synchronized void setOldFirmVersion(String version) {
        HawkUtil.put("hawk_update_old_firm_ver", version);
    }

    public static synchronized String getOldFirmVersion() {
        return (String) HawkUtil.get("hawk_update_old_firm_ver");
    }

    public static synchronized void setOldFontVersion(String version) {
        HawkUtil.put("hawk_update_old_font_ver", version);
    }

    public static synchronized String getOldFontVersion() {
        return (String) HawkUtil.get("hawk_update_old_font_ver");
    }

    /**
     * Firmware and font packages use separate keys even though both are FirmwareInfo.
     */
    public static synchronized void setFirmwareInfo(FirmwareInfo firmwareInfo) {
        HawkUtil.put("hawk_update_firm_info", firmwareInfo);
    }

    public static synchronized FirmwareInfo getFirmwareInfo() {
        return (FirmwareInfo) HawkUtil.get("hawk_update_firm_info");
    }

    public static synchronized void setFontInfo(FirmwareInfo firmwareInfo) {
        HawkUtil.put("hawk_update_font_info", firmwareInfo);
    }

    public static synchronized FirmwareInfo getFontInfo() {
        return (FirmwareInfo) HawkUtil.get("hawk_update_font_info");
    }

    /**
     * Times default to 0 when never set, so a 0 reading marks that no upload time was recorded.
     */
    public static synchronized void setWeatherTime(long time) {
        HawkUtil.put("hawk_upload_weather_time", time);
    }

    public static synchronized long getWeatherTime() {
        return HawkUtil.getOrDefault("hawk_upload_weather_time", 0L);
    }

    public static synchronized void setSystemTime(long systemTime) {
        HawkUtil.put("hawk_upload_system_time", systemTime);
    }

    public static synchronized long getSystemTime() {
        return HawkUtil.getOrDefault("hawk_upload_system_time", 0L);
    }

    /**
     * Removing the key makes getWeatherCode fall back to an empty string, the same as if no code
     * had ever been set.
     */
    public static synchronized void clearWeatherCode() {
        HawkUtil.remove("hawk_upload_weather_code");
    }

    public static synchronized void setWeatherCode(String code) {
        HawkUtil.put("hawk_upload_weather_code", code);
    }

    public static synchronized String getWeatherCode() {
        return HawkUtil.getOrDefault("hawk_upload_weather_code", "");
    }

    /**
     * Nothing in this class writes true to this key. Before any write isShowNotificationRead
     * returns true, and after a reset it returns false.
     */
    public static synchronized void resetNotificationRead() {
        HawkUtil.put("hawk_show_notification_read", false);
    }

    public static synchronized boolean isShowNotificationRead() {
        return HawkUtil.getOrDefault("hawk_show_notification_read", true);
    }

    public static synchronized void setLastFirmwareVersion(String lastFirmware) {
        HawkUtil.put("hawk_last_firmware_version", lastFirmware);
    }

    public static synchronized String getLastFirmwareVersion() {
        return (String) HawkUtil.get("hawk_last_firmware_version");
    }

    public static synchronized void setLastFitVersion(String lastFit) {
        HawkUtil.put("hawk_last_fit_version", lastFit);
    }

    public static synchronized String getLastFitVersion() {
        return (String) HawkUtil.get("hawk_last_fit_version");
    }

    public static synchronized void setUserPreference(UserPreference userPreference) {
        HawkUtil.put("hawk_user_preference", userPreference);
    }

    public static synchronized UserPreference getUserPreference() {
        return (UserPreference) HawkUtil.get("hawk_user_preference");
    }

    public static synchronized long getLastFitnessTime() {
        return HawkUtil.getOrDefault("hawk_last_fitness_time", 0L);
    }

    /**
     * Defaults to true, so the wear tip shows until hideWearTip stores false.
     */
    public static synchronized boolean shouldShowWearTip() {
        return HawkUtil.getOrDefault("hawk_no_show_wear_tip", true);
    }

    public static synchronized void hideWearTip() {
        HawkUtil.put("hawk_no_show_wear_tip", false);
    }

    /**
     * Follows the same one-way pattern: true until hideFitGuide is called.
     */
    public static synchronized boolean shouldShowFitGuide() {
        return HawkUtil.getOrDefault("hawk_fit_guide", true);
    }

    public static synchronized void hideFitGuide() {
        HawkUtil.put("hawk_fit_guide", false);
    }

    public static synchronized void setPhysicalData(PhysicalData physicalData) {
        HawkUtil.put("hawk_physical_data", physicalData);
    }

    /**
     * The default is null, so callers must handle the case where no data was saved.
     */
    public static synchronized PhysicalData getPhysicalData() {
        return HawkUtil.getOrDefault("hawk_physical_data", null);
    }

    /**
     * Temp and selected scale records use different keys, so writing one leaves the other
     * unchanged.
     */
    public static synchronized void setFitTempData(FitWeightModel tempModel) {
        HawkUtil.put("hawk_fit_temp_data", tempModel);
    }

    public static synchronized FitWeightModel getFitTempData() {
        return HawkUtil.getOrDefault("hawk_fit_temp_data", null);
    }

    public static synchronized void setFitSelectData(FitWeightModel selectModel) {
        HawkUtil.put("hawk_fit_select_data", selectModel);
    }

    public static synchronized FitWeightModel getFitSelectData() {
        return HawkUtil.getOrDefault("hawk_fit_select_data", null);
    }

    public static synchronized void setFitSyncTime(long time) {
        HawkUtil.put("hawk_fit_sync_time", time);
    }

    public static synchronized long getFitSyncTime() {
        return HawkUtil.getOrDefault("hawk_fit_sync_time", 0L);
    }

    /**
     * Unlike the other keys, this one is upper case; the setter and the getter must keep using
     * exactly the same string.
     */
    public static synchronized void setFitAccount(FitAccount fitAccount) {
        HawkUtil.put("HAWK_FIT_WEIGHT", fitAccount);
    }

    public static synchronized FitAccount getFitAccount() {
        return (FitAccount) HawkUtil.get("HAWK_FIT_WEIGHT");
    }

    public static synchronized void setAdverCheck(AdverCheckModel check) {
        HawkUtil.put("hawk_check_adv", check);
    }

    /**
     * Both advertisement check and advertisement content default to null until stored.
     */
    public static synchronized AdverCheckModel getAdverCheck() {
        return HawkUtil.getOrDefault("hawk_check_adv", null);
    }

    public static synchronized void setAdvertisement(AdvertisementModel advertisement) {
        HawkUtil.put("hawk_advertisement", advertisement);
    }

    public static synchronized AdvertisementModel getAdvertisement() {
        return HawkUtil.getOrDefault("hawk_advertisement", null);
    }

    /** The tip to allow notification access shows until the user turns it off. */
    public static synchronized boolean isNotificationTipEnabled() {
        return HawkUtil.getOrDefault("hawk_notification_tip", true);
    }

    /**
     * Stores false, so isNotificationTipEnabled returns false from then on, because nothing here
     * writes true again.
     */
    public static synchronized void disableNotificationTip() {
        HawkUtil.put("hawk_notification_tip", false);
    }
}
