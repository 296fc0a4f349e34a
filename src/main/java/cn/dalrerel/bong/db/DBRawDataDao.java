/*
 * Maps RawDataRecord entities to the thirteen-column DBRAW_DATA table for greenDAO. createTable
 * and dropTable manage the schema, bindValues writes the fields into a prepared insert or update
 * statement, and readKey and the two readEntity methods read them back from a cursor. Ordinals in
 * Properties, bind indices (ordinal plus one) and cursor offsets (offset plus ordinal) all follow
 * the column order _id, TIMESTAMP, QUIET through STEPS, AMP, HEARTRATE, so adding or moving a
 * column means changing all of them together. TIMESTAMP is unique per row, and the row id that
 * SQLite assigns on insert becomes the entity key.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BongDaoSession;
import unnamed.RawDataRecord;

/**
 * DAO for table "DBRAW_DATA".
 */
public class DBRawDataDao extends AbstractDao<RawDataRecord, Long> {

    /**
     * Must match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "DBRAW_DATA";

    /**
     * Properties of entity RawDataRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only id is flagged as primary key; it lives in the _id column, and ordinal 0 is both its
         * bind index minus one and its cursor offset.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property timestamp = new Property(1, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property quiet = new Property(2, Short.class, "quiet", false, "QUIET");
        public final static Property alert = new Property(3, Short.class, "alert", false, "ALERT");
        public final static Property move = new Property(4, Short.class, "move", false, "MOVE");
        public final static Property walk = new Property(5, Short.class, "walk", false, "WALK");
        public final static Property run = new Property(6, Short.class, "run", false, "RUN");
        public final static Property swim = new Property(7, Short.class, "swim", false, "SWIM");
        public final static Property bongflag = new Property(8, Short.class, "bongflag", false, "BONGFLAG");
        public final static Property chargeflag = new Property(9, Short.class, "chargeflag", false, "CHARGEFLAG");
        public final static Property steps = new Property(10, Short.class, "steps", false, "STEPS");
        /**
         * amp and heartrate are Integer, while ordinals 2 to 10 are Short, so these two are read
         * with getInt and can hold larger values.
         */
        public final static Property amp = new Property(11, Integer.class, "amp", false, "AMP");
        public final static Property heartrate = new Property(12, Integer.class, "heartrate", false, "HEARTRATE");
    }


    public DBRawDataDao(DaoConfig config, BongDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes on the CREATE TABLE and the CREATE UNIQUE INDEX, so with true the
        // whole method can run on an existing schema; with false, a second call throws because the
        // table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBRAW_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIMESTAMP\" INTEGER UNIQUE ," + // 1: timestamp
                "\"QUIET\" INTEGER," + // 2: quiet
                "\"ALERT\" INTEGER," + // 3: alert
                "\"MOVE\" INTEGER," + // 4: move
                "\"WALK\" INTEGER," + // 5: walk
                "\"RUN\" INTEGER," + // 6: run
                "\"SWIM\" INTEGER," + // 7: swim
                "\"BONGFLAG\" INTEGER," + // 8: bongflag
                "\"CHARGEFLAG\" INTEGER," + // 9: chargeflag
                "\"STEPS\" INTEGER," + // 10: steps
                "\"AMP\" INTEGER," + // 11: amp
                "\"HEARTRATE\" INTEGER);"); // 12: heartrate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "raw_index ON DBRAW_DATA (\"TIMESTAMP\");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS lets this run even if the table was never created.
        String sql = "DROP TABLE IF EXISTS \"DBRAW_DATA\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, RawDataRecord entity) {
        // Clearing first resets every parameter of the reused statement to NULL; each null field
        // is skipped below and would otherwise inherit the previous record's value.
        stmt.clearBindings();

        // Leaving id unbound stores NULL, so SQLite picks the next AUTOINCREMENT row id.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A second record with a timestamp already in the table fails a plain insert because of
        // the UNIQUE constraint.
        Long timestamp = entity.timestamp;
        if (timestamp != null) {
            stmt.bindLong(2, timestamp);
        }

        // Each Short is widened to long for binding and comes back through getShort, so values
        // outside -32768 to 32767 do not round-trip.
        Short quiet = entity.quiet;
        if (quiet != null) {
            stmt.bindLong(3, quiet);
        }

        Short alert = entity.alert;
        if (alert != null) {
            stmt.bindLong(4, alert);
        }

        Short move = entity.move;
        if (move != null) {
            stmt.bindLong(5, move);
        }

        Short walk = entity.walk;
        if (walk != null) {
            stmt.bindLong(6, walk);
        }

        Short run = entity.run;
        if (run != null) {
            stmt.bindLong(7, run);
        }

        Short swim = entity.swim;
        if (swim != null) {
            stmt.bindLong(8, swim);
        }

        Short bongflag = entity.bongflag;
        if (bongflag != null) {
            stmt.bindLong(9, bongflag);
        }

        Short chargeflag = entity.chargeflag;
        if (chargeflag != null) {
            stmt.bindLong(10, chargeflag);
        }

        // Like the other Short columns, steps can only hold up to 32767 per record.
        Short steps = entity.steps;
        if (steps != null) {
            stmt.bindLong(11, steps);
        }

        Integer amp = entity.amp;
        if (amp != null) {
            // Integer widened to long; read back with getInt.
            stmt.bindLong(12, amp);
        }

        Integer heartrate = entity.heartrate;
        if (heartrate != null) {
            // Parameter 13 is the last column, HEARTRATE, ordinal 12.
            stmt.bindLong(13, heartrate);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of this entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RawDataRecord readEntity(Cursor cursor, int offset) {
        // Each argument reads offset plus its ordinal; with offset 0, column 10 fills steps and
        // column 12 fills heartrate, and any NULL column becomes a null field rather than 0.
        RawDataRecord entity = new RawDataRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // timestamp
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2), // quiet
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3), // alert
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4), // move
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5), // walk
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6), // run
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7), // swim
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8), // bongflag
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9), // chargeflag
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10), // steps
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // amp
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // heartrate
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RawDataRecord entity, int offset) {
        // Every field is overwritten, including null where the column is NULL, so a refreshed
        // entity keeps nothing from before.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.timestamp = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.quiet = cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2);
        entity.alert = cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3);
        entity.move = cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4);
        entity.walk = cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5);
        entity.run = cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6);
        entity.swim = cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7);
        entity.bongflag = cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8);
        entity.chargeflag = cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9);
        entity.steps = cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10);
        // amp and heartrate use getInt to match their Integer type, unlike the Short fields above.
        entity.amp = cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11);
        entity.heartrate = cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(RawDataRecord entity, long rowId) {
        // Called after insert with the new row id, giving an entity that was inserted with a null
        // id the key used by later updates and deletes.
        entity.id = rowId;
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(RawDataRecord entity) {
        // Returns null for a null entity instead of throwing.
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
        // true allows updates and refresh through the void readEntity.
        return true;
    }

}
