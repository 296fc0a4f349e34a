/*
 * Stores DbFamily objects in the DB_FAMILY table through greenDAO's AbstractDao. The base class
 * calls bindValues to write an object's id, userId, name and avatarUrl into an insert or update
 * statement, readEntity to rebuild objects from query cursors, and updateKeyAfterInsert to copy
 * the generated _id back. Every column except _id may be NULL, and a null Java field maps to NULL
 * in both directions.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BongDaoSession;
import unnamed.DbFamily;

/**
 * DAO for table "DB_FAMILY".
 */
public class DbFamilyDao extends AbstractDao<DbFamily, Long> {
    public static final String TABLENAME = "DB_FAMILY";

    /**
     * Properties of entity DbFamily. The ordinal is the cursor offset; the bind index is ordinal + 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property AvatarUrl = new Property(3, String.class, "avatarUrl", false, "AVATAR_URL");
    }

    public DbFamilyDao(DaoConfig config, BongDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the property ordinals and the bind indexes 1 to 4 used
        // below; changing one without the others shifts values into the wrong columns.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_FAMILY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"NAME\" TEXT," + // 2: name
                "\"AVATAR_URL\" TEXT);"); // 3: avatarUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS \"DB_FAMILY\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DbFamily entity) {
        // Clears values left from the entity bound before, so a null name or avatarUrl is written
        // as NULL rather than as the previous entity's text.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer userId = entity.userId;
        if (userId != null) {
            // userId is an Integer, widened to long for SQLite's INTEGER column.
            stmt.bindLong(2, userId);
        }
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
        String avatarUrl = entity.avatarUrl;
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the entity's offset; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbFamily readEntity(Cursor cursor, int offset) {
        // Delegates to the three-argument readEntity, so the column mapping lives in one place.
        DbFamily entity = new DbFamily();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DbFamily entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.avatarUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    protected Long updateKeyAfterInsert(DbFamily entity, long rowId) {
        // rowId is the _id SQLite assigned; with AUTOINCREMENT it is never a value used before in
        // this table, even after deletes.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(DbFamily entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
