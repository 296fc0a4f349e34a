/*
 * Each setting type is stored as one DbSetting row. loadSetting looks up the row whose type
 * matches the subclass's SettingType code, or builds an enabled default with empty customization,
 * and then calls initCustomization so the subclass can parse its own fields. Subclasses change
 * setting.customization or onOff and then call saveSetting. saveSetting writes the row locally,
 * inserting it when update throws, and then posts type, onOff and customization to the server on
 * an IO thread. init must run before the other methods, because setting, type and gson are unset
 * until then.
 */
package unnamed;

import android.text.TextUtils;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.DbSettingDao;
import cn.dalrerel.bong.model.BaseModel;

import com.google.gson.Gson;

import de.greenrobot.dao.DaoException;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public abstract class BaseSetting {
    protected Gson gson;
    private DbSettingDao dao;
    /**
     * The row this object edits in place. It is replaced on each load, so references taken before
     * reload no longer point at the current row.
     */
    protected DbSetting setting;
    /**
     * SettingType code cached by loadSetting. saveSetting copies it into setting.type only on the
     * insert path.
     */
    protected int type;

    /**
     * Called by SettingsHolder.
     */
    public final void init(DbSettingDao dao, Gson gson) {
        this.dao = dao;
        this.gson = gson;
        loadSetting();
    }

    private void loadSetting() {
        type = getSettingType().getCode();
        DbSettingDao dao = BongApp.getComponent().getDbSettingDao();
        List<DbSetting> queryList = dao.queryBuilder()
                .where(DbSettingDao.Properties.type.eq(type)).limit(1)
                .build().forCurrentThread().list();
        // A default row is not stored here. It stays unsaved, and with no type, until saveSetting
        // inserts it.
        if (queryList == null || queryList.size() == 0) {
            setting = new DbSetting();
            setting.customization = "";
            setting.onOff = true;
        } else {
            setting = queryList.get(0);
        }
        // Runs after setting is assigned, so the subclass parses the row just loaded.
        initCustomization();
    }

    /**
     * init your customization
     */
    protected abstract void initCustomization();

    public abstract SettingType getSettingType();

    public final int getTypeCode() {
        return type;
    }

    /**
     * @return true if no customization is stored
     */
    protected final boolean isCustomizationEmpty() {
        String customization = setting.customization;
        // Null, "" and the JSON empty object {} all count as no customization.
        return TextUtils.isEmpty(customization) || TextUtils.equals(customization, "{}");
    }

    public final void reload() {
        loadSetting();
    }

    public final boolean isEnabled() {
        // A null onOff reads as disabled, although a fresh default row starts enabled.
        return setting.onOff != null && setting.onOff;
    }

    public final void setEnabled(boolean enabled) {
        // Writes only on a change. With onOff true, setEnabled(true) saves nothing, while
        // setEnabled(false), or any call while onOff is null, saves and uploads.
        if (setting.onOff == null || setting.onOff.booleanValue() != enabled) {
            setting.onOff = enabled;
            saveSetting();
        }
    }

    public void saveSetting() {
        try {
            BongApp.getComponent().getDbSettingDao().update(setting);
        } catch (DaoException e) {
            // update fails for a setting not stored yet, so insert it
            setting.type = type;
            BongApp.getComponent().getDbSettingDao().insert(setting);
        }

        // save Setting params to server
        LoginedParams params = new LoginedParams();
        // Sent after the local write, with onOff as 1 or 0 and customization as the raw JSON text.
        params.append("type", String.valueOf(type))
                .append("onOff", isEnabled() ? "1" : "0")
                .append("customization", setting.customization);
        // Runs on the IO scheduler, and saveSetting returns at once. Errors and completion are
        // ignored, so the local row is kept whatever the server answers.
        BongApp.getComponent().getApi().updateUserSetting(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emitted item must be a BaseModel, or this cast throws.
                        BaseModel model = (BaseModel) o;
                        model.success();
                    }
                });
    }

}
