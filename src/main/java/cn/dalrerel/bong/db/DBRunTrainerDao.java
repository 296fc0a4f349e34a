/*
 * Maps DBRunTrainer entities to the DBRUN_TRAINER table for greenDAO, with nine columns holding
 * times, integer counters, two float measures and a text field. createTable builds the table plus
 * unique indexes on start and end time, bindValues copies entity fields into a prepared statement,
 * and readKey and the two readEntity methods copy cursor columns back. Ordinals in Properties,
 * bind indices (ordinal plus one) and cursor offsets (offset plus ordinal) all follow one column
 * order and must be edited together. The row id assigned on insert becomes the entity key through
 * updateKeyAfterInsert.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BongDaoSession;
import unnamed.DBRunTrainer;

public class DBRunTrainerDao extends AbstractDao<DBRunTrainer, Long> {

    /**
     * Must equal the table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DBRUN_TRAINER";

    /**
     * Properties of entity DBRunTrainer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key stored in _id; ordinal 0 is also its cursor offset.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property startTime = new Property(1, Long.class, "start_time", false, "START_TIME");
        public final static Property endTime = new Property(2, Long.class, "end_time", false, "END_TIME");
        public final static Property type = new Property(3, Integer.class, "type", false, "TYPE");
        /**
         * INDEX is an SQL keyword, so this column only works because createTable puts double
         * quotes around every column name.
         */
        public final static Property index = new Property(4, Integer.class, "index", false, "INDEX");
        public final static Property total = new Property(5, Integer.class, "total", false, "TOTAL");
        /**
         * calories and distances are Float in Java but REAL (double) in SQLite.
         */
        public final static Property calories = new Property(6, Float.class, "calories", false, "CALORIES");
        public final static Property distances = new Property(7, Float.class, "distances", false, "DISTANCES");
        public final static Property speedCollection = new Property(8, String.class, "speed_collection", false, "SPEED_COLLECTION");
    }


    public DBRunTrainerDao(DaoConfig config, BongDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, the table and both indexes get IF NOT EXISTS so the method can run again
        // safely on an existing schema; with false, the CREATE TABLE throws if the table is
        // present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBRUN_TRAINER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_TIME\" INTEGER UNIQUE ," + // 1: startTime
                "\"END_TIME\" INTEGER UNIQUE ," + // 2: endTime
                "\"TYPE\" INTEGER," + // 3: type
                "\"INDEX\" INTEGER," + // 4: index
                "\"TOTAL\" INTEGER," + // 5: total
                "\"CALORIES\" REAL," + // 6: calories
                "\"DISTANCES\" REAL," + // 7: distances
                "\"SPEED_COLLECTION\" TEXT);"); // 8: speedCollection
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "trainer_start_index ON DBRUN_TRAINER (\"START_TIME\");");
        // Both START_TIME and END_TIME are unique, so two sessions can share neither a start time
        // nor an end time.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "trainer_end_index ON DBRUN_TRAINER (\"END_TIME\");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS makes this a no-op when the table is absent.
        String sql = "DROP TABLE IF EXISTS \"DBRUN_TRAINER\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBRunTrainer entity) {
        // Resets all nine parameters of the reused statement to NULL, so each null field skipped
        // below is stored as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        // An unbound id stays NULL and SQLite assigns the next AUTOINCREMENT row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A start time already present in the table makes a plain insert fail on the UNIQUE
        // constraint.
        Long startTime = entity.startTime;
        if (startTime != null) {
            stmt.bindLong(2, startTime);
        }

        // The same holds for the end time: it must not repeat any stored end time.
        Long endTime = entity.endTime;
        if (endTime != null) {
            stmt.bindLong(3, endTime);
        }

        Integer type = entity.type;
        if (type != null) {
            stmt.bindLong(4, type);
        }

        Integer index = entity.index;
        if (index != null) {
            stmt.bindLong(5, index);
        }

        Integer total = entity.total;
        if (total != null) {
            stmt.bindLong(6, total);
        }

        Float calories = entity.calories;
        if (calories != null) {
            // The float is widened to double for REAL storage and narrowed back by getFloat, so a
            // value such as 3.7f reads back as the same 3.7f.
            stmt.bindDouble(7, calories);
        }

        Float distances = entity.distances;
        if (distances != null) {
            stmt.bindDouble(8, distances);
        }

        String speedCollection = entity.speedCollection;
        if (speedCollection != null) {
            // Stored as TEXT exactly as given; readEntity returns it with getString.
            stmt.bindString(9, speedCollection);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DBRunTrainer readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 6 and 7 fill calories and distances as floats and column 8 fills
        // speedCollection; a NULL column gives a null field, not 0 or an empty string.
        DBRunTrainer entity = new DBRunTrainer(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // startTime
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // endTime
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // index
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // total
                cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // calories
                cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // distances
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // speedCollection
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DBRunTrainer entity, int offset) {
        // Every field is assigned, including null for NULL columns, so a refresh leaves no earlier
        // value behind.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.startTime = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.endTime = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.type = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
        entity.index = cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4);
        entity.total = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5);
        entity.calories = cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6);
        entity.distances = cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7);
        entity.speedCollection = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(DBRunTrainer entity, long rowId) {
        // Runs after insert with the new row id, so an entity inserted with a null id gets the key
        // later updates and deletes rely on.
        entity.id = rowId;
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DBRunTrainer entity) {
        // A null entity yields a null key rather than an exception.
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
        // true permits updates and refresh through the void readEntity.
        return true;
    }

}
