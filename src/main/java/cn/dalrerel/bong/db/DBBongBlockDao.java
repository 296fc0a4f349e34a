/*
 * greenDAO mapping between BlockRecord and the SQLite table DBBONG_BLOCK. The table has an
 * autoincrement id, unique start and end times, a type, energy, four counters and an upload flag.
 * Properties fixes each column's ordinal. bindValues binds parameter ordinal+1, and both
 * readEntity methods read cursor column offset+ordinal, so the order in Properties, CREATE TABLE,
 * binding and reading must stay identical. A null field is left unbound and stored as SQL NULL,
 * and a NULL column reads back as null. After an insert, the new row id is written back into the
 * entity.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BlockRecord;
import unnamed.BongDaoSession;

/**
 * DAO for table "DBBONG_BLOCK".
 */
public class DBBongBlockDao extends AbstractDao<BlockRecord, Long> {
    public static final String TABLENAME = "DBBONG_BLOCK";

    /**
     * Properties of entity BlockRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; e.g.
         * energy, ordinal 4, is bound at index 5 and read at offset+4.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property startTime = new Property(1, Long.class, "start_time", false, "START_TIME");
        public final static Property endTime = new Property(2, Long.class, "end_time", false, "END_TIME");
        public final static Property presentType = new Property(3, Integer.class, "present_type", false, "PRESENT_TYPE");
        public final static Property energy = new Property(4, Float.class, "energy", false, "ENERGY");
        public final static Property steps = new Property(5, Integer.class, "steps", false, "STEPS");
        public final static Property distance = new Property(6, Integer.class, "distance", false, "DISTANCE");
        public final static Property swings = new Property(7, Integer.class, "swings", false, "SWINGS");
        public final static Property cycles = new Property(8, Integer.class, "cycles", false, "CYCLES");
        /**
         * Stored as an INTEGER 0 or 1, since SQLite has no boolean type.
         */
        public final static Property isUploaded = new Property(9, Boolean.class, "is_uploaded", false, "IS_UPLOADED");
    }


    public DBBongBlockDao(DaoConfig config, BongDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, rerunning creation is a no-op for both the table and its indexes;
        // with false, an existing table or index makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The UNIQUE constraints make an insert fail when another row already has the same
        // START_TIME or END_TIME; several rows with NULL times are still allowed by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"DBBONG_BLOCK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_TIME\" INTEGER UNIQUE ," + // 1: startTime
                "\"END_TIME\" INTEGER UNIQUE ," + // 2: endTime
                "\"PRESENT_TYPE\" INTEGER," + // 3: presentType
                "\"ENERGY\" REAL," + // 4: energy
                "\"STEPS\" INTEGER," + // 5: steps
                "\"DISTANCE\" INTEGER," + // 6: distance
                "\"SWINGS\" INTEGER," + // 7: swings
                "\"CYCLES\" INTEGER," + // 8: cycles
                "\"IS_UPLOADED\" INTEGER);"); // 9: isUploaded

        // Index names share one namespace across the database, so start_index and end_index must
        // not be reused by other tables.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "start_index ON DBBONG_BLOCK (\"START_TIME\");");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "end_index ON DBBONG_BLOCK (\"END_TIME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS makes this safe to call with no table; all rows and the table's indexes go
        // with it.
        String sql = "DROP TABLE IF EXISTS \"DBBONG_BLOCK\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BlockRecord entity) {
        // The statement is reused across entities, so clearing ensures a null field becomes NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();

        final Long id = entity.id;
        // A null id leaves _id NULL, and AUTOINCREMENT then assigns a rowid larger than any used
        // before.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long startTime = entity.startTime;
        if (startTime != null) {
            stmt.bindLong(2, startTime);
        }

        Long endTime = entity.endTime;
        if (endTime != null) {
            stmt.bindLong(3, endTime);
        }

        final Integer presentType = entity.presentType;
        if (presentType != null) {
            stmt.bindLong(4, presentType);
        }

        final Float energy = entity.energy;
        if (energy != null) {
            // The Float is widened to double, matching the REAL column.
            stmt.bindDouble(5, energy);
        }

        final Integer steps = entity.steps;
        if (steps != null) {
            stmt.bindLong(6, steps);
        }

        final Integer distance = entity.distance;
        if (distance != null) {
            stmt.bindLong(7, distance);
        }

        final Integer swings = entity.swings;
        if (swings != null) {
            stmt.bindLong(8, swings);
        }

        final Integer cycles = entity.cycles;
        if (cycles != null) {
            stmt.bindLong(9, cycles);
        }

        final Boolean isUploaded = entity.isUploaded;
        if (isUploaded != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(10, isUploaded ? 1L: 0L);
        }
 
    }

    @Override
    public Long getKey(BlockRecord entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null?entity.id: null;
    }

    @Override
    public BlockRecord readEntity(Cursor cursor, int offset) {
        // offset lets the row start mid-cursor, e.g. after other entities' columns in a join; any
        // nonzero stored flag reads back as true.
        BlockRecord entity = new BlockRecord( //
            cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0),// id
            cursor.isNull(offset + 1) ? null: cursor.getLong(offset + 1),// startTime 
            cursor.isNull(offset + 2) ? null: cursor.getLong(offset + 2),// endTime
            cursor.isNull(offset + 3) ? null: cursor.getInt(offset + 3), // presentType
            cursor.isNull(offset + 4) ? null: cursor.getFloat(offset + 4), // energy
            cursor.isNull(offset + 5) ? null: cursor.getInt(offset + 5), // steps
            cursor.isNull(offset + 6) ? null: cursor.getInt(offset + 6), // distance
            cursor.isNull(offset + 7) ? null: cursor.getInt(offset + 7), // swings
            cursor.isNull(offset + 8) ? null: cursor.getInt(offset + 8), // cycles
            cursor.isNull(offset + 9) ? null: cursor.getShort(offset + 9) != 0 // isUploaded
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BlockRecord entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor form
        // above.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0); // id
        entity.startTime = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1); // startTime
        entity.endTime = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2); // endTime
        entity.presentType = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3); // presentType
        entity.energy = cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4); // energy
        entity.steps = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5); // steps
        entity.distance = cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6); // distance
        entity.swings = cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7); // swings
        entity.cycles = cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8); // cycles
        entity.isUploaded = cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0; // isUploaded
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(BlockRecord entity, long rowId) {
        // Copies SQLite's new rowid into the entity so later updates and deletes find the row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows greenDAO to update stored entities in place.
        return true;
    }
}
