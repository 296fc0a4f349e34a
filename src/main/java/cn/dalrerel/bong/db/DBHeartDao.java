/*
 * Maps DBHeart entities to rows of the DBHEART SQLite table for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity's four fields into a prepared
 * statement, and readKey and the two readEntity methods rebuild keys and entities from a cursor.
 * The column order _id, TIMESTAMP, HEART, MANUAL is shared by the Properties ordinals, the bind
 * indices (ordinal plus one) and the cursor offsets, so all three must change together. The row id
 * is the key, and updateKeyAfterInsert copies the id SQLite assigns back into the entity.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BongDaoSession;
import unnamed.DBHeart;

public class DBHeartDao extends AbstractDao<DBHeart, Long> {

    /**
     * Must stay equal to the table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "DBHEART";

    /**
     * Properties of entity DBHeart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, stored in the _id column; each ordinal is
         * also the cursor offset that readEntity reads.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property timestamp = new Property(1, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property heart = new Property(2, Short.class, "heart", false, "HEART");
        public final static Property manual = new Property(3, Boolean.class, "manual", false, "MANUAL");
    }


    public DBHeartDao(DaoConfig config, BongDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix is applied to the table and to the index, so
        // calling this on an existing schema does nothing; with false, a second call throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBHEART\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIMESTAMP\" INTEGER UNIQUE ," + // 1: timestamp
                "\"HEART\" INTEGER," + // 2: heart
                "\"MANUAL\" INTEGER);"); // 3: manual
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "heart_index ON DBHEART (\"TIMESTAMP\");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS makes dropping a table that was never created a no-op.
        String sql = "DROP TABLE IF EXISTS \"DBHEART\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBHeart entity) {
        // The statement is reused from one entity to the next, so clearing resets every parameter
        // to NULL; the null fields skipped below would otherwise keep the previous entity's
        // values.
        stmt.clearBindings();

        // When id is null, parameter 1 stays NULL and SQLite assigns the next AUTOINCREMENT row
        // id.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // TIMESTAMP is UNIQUE, so a plain insert of a second row with the same timestamp fails
        // with a constraint error.
        Long timestamp = entity.timestamp;
        if (timestamp != null) {
            stmt.bindLong(2, timestamp);
        }

        Short heart = entity.heart;
        if (heart != null) {
            // The Short is widened to long here, and readEntity reads it back with getShort, so
            // only values from -32768 to 32767 round-trip.
            stmt.bindLong(3, heart);
        }

        Boolean manual = entity.manual;
        if (manual != null) {
            // Stored as 1 for true and 0 for false; readEntity maps any nonzero value back to
            // true.
            stmt.bindLong(4, manual ? 1l : 0l);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key is at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DBHeart readEntity(Cursor cursor, int offset) {
        // With offset 2, heart is read from column 4 and manual from column 5: a stored 1 gives
        // true, 0 gives false, and NULL gives null rather than false.
        DBHeart entity = new DBHeart(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // timestamp
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2), // heart
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // manual
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DBHeart entity, int offset) {
        // Every field is assigned, including null for NULL columns, so no stale value from the
        // entity's earlier state survives a refresh.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.timestamp = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.heart = cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2);
        entity.manual = cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(DBHeart entity, long rowId) {
        // Runs after an insert with the new row id, so an entity inserted with a null id now holds
        // the key that later updates and deletes use.
        entity.id = rowId;
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DBHeart entity) {
        // A null entity yields a null key instead of throwing.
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
        // Returning true allows update calls and in-place refresh through the void readEntity.
        return true;
    }

}
