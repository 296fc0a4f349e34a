/*
 * greenDAO mapping between CurveData and the SQLite table DBCURVE. The table has an autoincrement
 * id, energy, swings, steps and a unique time. The ordinals in Properties, the CREATE TABLE order,
 * the bind indexes (ordinal+1) and the cursor reads (offset+ordinal) must all agree. Null fields
 * are stored as NULL and read back as null, and an insert writes the new row id into the entity.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.CurveData;
import unnamed.BongDaoSession;

/**
 * DAO for table "DBCURVE".
 */
public class DBCurveDao extends AbstractDao<CurveData, Long> {

    public static final String TABLENAME = "DBCURVE";

    /**
     * Properties of entity CurveData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal, Java type, property name, primary-key flag and column name; e.g. time, ordinal
         * 4, is bound at index 5 and read at offset+4.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property energy = new Property(1, Float.class, "energy", false, "ENERGY");
        public final static Property swings = new Property(2, Integer.class, "swings", false, "SWINGS");
        public final static Property steps = new Property(3, Integer.class, "steps", false, "STEPS");
        public final static Property time = new Property(4, Long.class, "time", false, "TIME");
    }


    public DBCurveDao(DaoConfig config, BongDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, both the table and curve_index creation become no-ops when they
        // already exist; with false, they throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE on TIME rejects a second row with the same time, though several NULL times are
        // allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCURVE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ENERGY\" REAL," + // 1: energy
                "\"SWINGS\" INTEGER," + // 2: swings
                "\"STEPS\" INTEGER," + // 3: steps
                "\"TIME\" INTEGER UNIQUE );"); // 4: time
        // Named curve_index; index names are database-wide, so the name must stay distinct from
        // other tables' indexes.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "curve_index ON DBCURVE (\"TIME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS avoids an error when the table is absent; the index is dropped with it.
        String sql = "DROP TABLE IF EXISTS \"DBCURVE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CurveData entity) {
        // Clears the previous entity's bindings, so absent fields become NULL.
        stmt.clearBindings();

        final Long id = entity.id;
        // A null id leaves _id NULL, so SQLite assigns the next autoincrement id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        final Float energy = entity.energy;
        if (energy != null) {
            // Float is widened to double for the REAL column.
            stmt.bindDouble(2, energy);
        }

        final Integer swings = entity.swings;
        if (swings != null) {
            stmt.bindLong(3, swings);
        }

        final Integer steps = entity.steps;
        if (steps != null) {
            stmt.bindLong(4, steps);
        }

        final Long time = entity.time;
        if (time != null) {
            stmt.bindLong(5, time);
        }
 
    }

    @Override
    public Long getKey(CurveData entity) {
        // A null entity yields a null key.
        return entity != null ? entity.id : null;
    }

    @Override
    public CurveData readEntity(Cursor cursor, int offset) {
        // Arguments must follow the CurveData constructor order, which matches the column order.
        CurveData entity = new CurveData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // energy
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // swings
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // steps
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CurveData entity, int offset) {
        // Overwrites every field of the given entity from the row at offset.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0); // id
        entity.energy = cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1); // energy
        entity.swings = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2); // swings
        entity.steps = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3); // steps
        entity.time = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4); // time
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(CurveData entity, long rowId) {
        // Stores SQLite's rowid back in the entity so it can later be updated or deleted by key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets greenDAO update stored entities in place.
        return true;
    }
}
