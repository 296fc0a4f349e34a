/*
 * Keeps one configuration entry as a single database row: the value column holds the ConfigType
 * code and the label column carries the subclass's content. load() must run before save() or any
 * subclass access, because it sets the Gson instance, the type code and the backing row, and then
 * hands off to parseContent().
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.db.DbConfigDao;

import com.google.gson.Gson;

import de.greenrobot.dao.DaoException;

import java.util.List;

public abstract class ConfigItem {
    abstract ConfigType getType();
    protected KeyedRecord config;
    private DbConfigDao dao;
    protected Gson gson;

    protected int type;

    public final void load(DbConfigDao dao, Gson gson) {
        this.dao = dao;
        this.gson = gson;
        type = getType().getCode();
        List<KeyedRecord> list = BongApp.getComponent().getDbConfigDao().queryBuilder()
            .where(DbConfigDao.Properties.Value.eq(type)).limit(1).build().forCurrentThread().list();
        KeyedRecord keyedRecord;
        // When no row is stored, a fresh record with an empty label is used until save() inserts
        // it.
        if (list == null || list.size() == 0) {
            keyedRecord = new KeyedRecord();
            keyedRecord.label = "";
        } else {
            keyedRecord = list.get(0);
        }
        this.config = keyedRecord;
        parseContent();
    }

    public final void save() {
        try {
            BongApp.getComponent().getDbConfigDao().update(config);
        } catch (DaoException e) {
            // not stored yet: insert it under this config's type code
            config.value = type;
            BongApp.getComponent().getDbConfigDao().insert(config);
        }
    }

    protected abstract void parseContent();

}
