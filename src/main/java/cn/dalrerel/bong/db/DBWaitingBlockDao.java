/*
 * Maps DBWaitingBlock entities, an id, start and end times and an integer type, to the
 * DBWAITING_BLOCK table for greenDAO. createTable builds the table with unique indexes on both
 * times, bindValues writes the fields into a prepared statement, and readKey and the two
 * readEntity methods read them back from a cursor. The Properties ordinals, bind indices (ordinal
 * plus one) and cursor offsets (offset plus ordinal) share one column order. After an insert,
 * updateKeyAfterInsert stores the new row id as the entity key.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BongDaoSession;
import unnamed.DBWaitingBlock;

public class DBWaitingBlockDao extends AbstractDao<DBWaitingBlock, Long> {

    /**
     * Must match the table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DBWAITING_BLOCK";

    /**
     * Properties of entity DBWaitingBlock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * id is the primary key, kept in _id; each ordinal here is the cursor offset readEntity
         * uses.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property startTime = new Property(1, Long.class, "start_time", false, "START_TIME");
        public final static Property endTime = new Property(2, Long.class, "end_time", false, "END_TIME");
        public final static Property presentType = new Property(3, Integer.class, "present_type", false, "PRESENT_TYPE");
    }


    public DBWaitingBlockDao(DaoConfig config, BongDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, the table and both indexes are created only if missing, so a repeat call does
        // nothing; with false, a second call throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBWAITING_BLOCK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_TIME\" INTEGER UNIQUE ," + // 1: startTime
                "\"END_TIME\" INTEGER UNIQUE ," + // 2: endTime
                "\"PRESENT_TYPE\" INTEGER);"); // 3: presentType
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "wait_start_index ON DBWAITING_BLOCK (\"START_TIME\");");
        // START_TIME and END_TIME are each unique, so no two blocks may start or end at the same
        // time.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "wait_end_index ON DBWAITING_BLOCK (\"END_TIME\");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS makes the drop safe to run when the table is absent.
        String sql = "DROP TABLE IF EXISTS \"DBWAITING_BLOCK\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBWaitingBlock entity) {
        // The reused statement is reset to all NULL, so a null field skipped below is stored as
        // NULL and not the previous block's value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            // An unbound id stays NULL and SQLite assigns the next AUTOINCREMENT row id.
            stmt.bindLong(1, id);
        }

        Long startTime = entity.startTime;
        if (startTime != null) {
            // A start or end time already stored elsewhere makes a plain insert fail on the UNIQUE
            // constraint.
            stmt.bindLong(2, startTime);
        }

        Long endTime = entity.endTime;
        if (endTime != null) {
            stmt.bindLong(3, endTime);
        }

        Integer presentType = entity.presentType;
        if (presentType != null) {
            // Integer widened to long; read back with getInt.
            stmt.bindLong(4, presentType);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at the first column of this entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DBWaitingBlock readEntity(Cursor cursor, int offset) {
        // With offset 1, id comes from column 1 and presentType from column 4; NULL columns become
        // null fields.
        DBWaitingBlock entity = new DBWaitingBlock(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // startTime
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // endTime
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // presentType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DBWaitingBlock entity, int offset) {
        // All four fields are overwritten, nulls included, so nothing from the entity's earlier
        // state survives.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.startTime = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.endTime = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.presentType = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(DBWaitingBlock entity, long rowId) {
        // Called after insert with the new row id, giving a block inserted with a null id the key
        // later updates and deletes use.
        entity.id = rowId;
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DBWaitingBlock entity) {
        // Returns null for a null entity rather than throwing.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // true allows updates and in-place refresh through the void readEntity.
        return true;
    }

}
