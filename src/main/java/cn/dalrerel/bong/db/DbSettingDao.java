/*
 * Persists DbSetting objects in DB_SETTING via greenDAO's AbstractDao, which calls bindValues on
 * insert and update, readEntity when loading rows, and updateKeyAfterInsert to give a new object
 * its generated _id. The Boolean onOff field has no SQLite type of its own, so it is stored in an
 * INTEGER column as 1 or 0 and turned back into a Boolean on read.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BongDaoSession;
import unnamed.DbSetting;

/**
 * DAO for table "DB_SETTING".
 */
public class DbSettingDao extends AbstractDao<DbSetting, Long> {
    public static final String TABLENAME = "DB_SETTING";

    /**
     * Properties of entity DbSetting. The ordinal is the cursor offset; the bind index is ordinal + 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property OnOff = new Property(2, Boolean.class, "onOff", false, "ON_OFF");
        public final static Property Customization = new Property(3, String.class, "customization", false, "CUSTOMIZATION");
    }

    public DbSettingDao(DaoConfig config, BongDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ON_OFF is declared INTEGER because SQLite has no boolean type; bindValues and readEntity
        // do the conversion.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_SETTING\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"ON_OFF\" INTEGER," + // 2: onOff
                "\"CUSTOMIZATION\" TEXT);"); // 3: customization
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS \"DB_SETTING\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DbSetting entity) {
        // Clears earlier bindings so that null fields of this entity end up NULL instead of
        // inheriting the values of the entity bound before.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer type = entity.type;
        if (type != null) {
            stmt.bindLong(2, type);
        }
        Boolean onOff = entity.onOff;
        if (onOff != null) {
            // true binds 1 and false binds 0; a null onOff is left unbound and stored as NULL, so
            // the column keeps three states.
            stmt.bindLong(3, onOff ? 1L : 0L);
        }
        String customization = entity.customization;
        if (customization != null) {
            stmt.bindString(4, customization);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbSetting readEntity(Cursor cursor, int offset) {
        DbSetting entity = new DbSetting();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DbSetting entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.type = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        // Any non-zero value reads as true, e.g. a stored 1 gives true and 0 gives false; NULL
        // stays null rather than defaulting to false.
        entity.onOff = cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0;
        entity.customization = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    protected Long updateKeyAfterInsert(DbSetting entity, long rowId) {
        // Copies the generated _id into the entity so later updates address that row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(DbSetting entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
