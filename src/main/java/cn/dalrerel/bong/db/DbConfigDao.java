/*
 * Maps KeyedRecord objects to rows of the DB_CONFIG SQLite table for greenDAO's AbstractDao, which
 * drives the methods here. It calls bindValues to fill insert and update statements, readEntity
 * and readKey to turn cursor rows back into objects, and updateKeyAfterInsert to hand the new row
 * id back to the object. createTable and dropTable are static, so schema code can run them before
 * any DAO instance exists.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BongDaoSession;
import unnamed.KeyedRecord;

/**
 * DAO for table "DB_CONFIG".
 */
public class DbConfigDao extends AbstractDao<KeyedRecord, Long> {
    public static final String TABLENAME = "DB_CONFIG";

    /**
     * Properties of entity KeyedRecord. The ordinal is the cursor offset; the bind index is ordinal + 1.
     */
    public static class Properties {
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        public final static Property Value = new Property(1, Integer.class, "value", false, "VALUE");
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
    }

    public DbConfigDao(DaoConfig config, BongDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps the SQL valid after concatenation; with
        // false, creating a table that already exists throws an SQLiteException.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: key
                "\"VALUE\" INTEGER," + // 1: value
                "\"LABEL\" TEXT);"); // 2: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS \"DB_CONFIG\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, KeyedRecord entity) {
        // Statements are reused across entities, so old bindings are cleared first; any field left
        // unbound below is then written as NULL.
        stmt.clearBindings();
        Long key = entity.key;
        // A null key leaves _id NULL, which makes SQLite pick the next AUTOINCREMENT id, e.g. 5
        // when the highest id ever used is 4.
        if (key != null) {
            stmt.bindLong(1, key);
        }
        Integer value = entity.value;
        if (value != null) {
            stmt.bindLong(2, value);
        }
        String label = entity.label;
        if (label != null) {
            stmt.bindString(3, label);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KeyedRecord readEntity(Cursor cursor, int offset) {
        KeyedRecord entity = new KeyedRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KeyedRecord entity, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code reads plain
        // rows at offset 0 and rows joined after other columns.
        entity.key = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.value = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.label = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected Long updateKeyAfterInsert(KeyedRecord entity, long rowId) {
        // Writes the id SQLite assigned back into the record, so a later update or delete finds
        // the same row.
        entity.key = rowId;
        return rowId;
    }

    @Override
    public Long getKey(KeyedRecord entity) {
        return entity != null ? entity.key : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
