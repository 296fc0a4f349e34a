/*
 * Maps FitWeight objects to rows of the FIT_WEIGHT SQLite table for the greenDAO framework.
 * createTable and dropTable manage the schema, bindValues copies an entity's twelve fields into a
 * prepared statement, and the two readEntity methods build a new entity from a cursor row or
 * refill an existing one. All of them rely on one column order, from _id at position 0 to AGE at
 * position 11, which the Properties ordinals also declare. A column that is added or moved has to
 * change in all of these places together. After an insert, updateKeyAfterInsert copies the row id
 * SQLite assigned back into the entity.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BongDaoSession;
import unnamed.FitWeight;

/** 
 * DAO for table "FIT_WEIGHT".
*/
public class FitWeightDao extends AbstractDao<FitWeight, Long> {

    /**
     * The SQL strings below spell the table name out literally rather than building it from this
     * constant, so a rename has to change both.
     */
    public static final String TABLENAME = "FIT_WEIGHT";

    /**
     * Properties of entity FitWeight.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal that the cursor readers use, and the
         * boolean marks the primary key. Only Id sets it, and its column is named _id rather than
         * ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property FitId = new Property(2, Integer.class, "fitId", false, "FIT_ID");
        public final static Property Weight = new Property(3, Float.class, "weight", false, "WEIGHT");
        public final static Property Fat = new Property(4, Float.class, "fat", false, "FAT");
        public final static Property Water = new Property(5, Float.class, "water", false, "WATER");
        public final static Property Muscle = new Property(6, Float.class, "muscle", false, "MUSCLE");
        public final static Property Bone = new Property(7, Float.class, "bone", false, "BONE");
        public final static Property Manual = new Property(8, Integer.class, "manual", false, "MANUAL");
        public final static Property HeartFat = new Property(9, Float.class, "heartFat", false, "HEART_FAT");
        public final static Property Bmr = new Property(10, Integer.class, "bmr", false, "BMR");
        public final static Property Age = new Property(11, Integer.class, "age", false, "AGE");
    }


    public FitWeightDao(DaoConfig config, BongDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, both the table statement and the index statement gain IF NOT
        // EXISTS, so a call on an existing schema does nothing. With false, SQLite raises an error
        // if either one already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from handing out the id of a deleted row again. TIME UNIQUE
        // rejects a second row with an equal time, so inserting two measurements with the same
        // TIME fails with a constraint error, while rows with a NULL time are not checked against
        // each other.
        db.execSQL("CREATE TABLE " + constraint + "\"FIT_WEIGHT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER UNIQUE ," + // 1: time
                "\"FIT_ID\" INTEGER," + // 2: fitId
                "\"WEIGHT\" REAL," + // 3: weight
                "\"FAT\" REAL," + // 4: fat
                "\"WATER\" REAL," + // 5: water
                "\"MUSCLE\" REAL," + // 6: muscle
                "\"BONE\" REAL," + // 7: bone
                "\"MANUAL\" INTEGER," + // 8: manual
                "\"HEART_FAT\" REAL," + // 9: heartFat
                "\"BMR\" INTEGER," + // 10: bmr
                "\"AGE\" INTEGER);"); // 11: age
        // Adds the named unique index weight_index on TIME, in addition to the column's own UNIQUE
        // constraint.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "weight_index ON FIT_WEIGHT" + //
                " (\"TIME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS makes this succeed when the table is absent. SQLite drops weight_index along
        // with the table.
        String sql = "DROP TABLE IF EXISTS \"FIT_WEIGHT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FitWeight entity) {
        // The statement is reused across inserts, so earlier bindings are cleared first. Any field
        // left null below then stays bound as SQL NULL, and a null id lets SQLite assign one.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            // Bind positions start at 1, one above the Property ordinal. For example, id with
            // ordinal 0 goes to position 1, and age with ordinal 11 goes to position 12.
            stmt.bindLong(1, id);
        }
 
        Long time = entity.time;
        if (time != null) {
            stmt.bindLong(2, time);
        }
 
        Integer fitId = entity.fitId;
        if (fitId != null) {
            stmt.bindLong(3, fitId);
        }
 
        Float weight = entity.weight;
        if (weight != null) {
            // The Float is widened to double for the REAL column. A value such as 0.1f becomes a
            // double that is not exactly 0.1, and getFloat narrows it back to the same float when
            // read.
            stmt.bindDouble(4, weight);
        }
 
        Float fat = entity.fat;
        if (fat != null) {
            stmt.bindDouble(5, fat);
        }
 
        Float water = entity.water;
        if (water != null) {
            stmt.bindDouble(6, water);
        }
 
        Float muscle = entity.muscle;
        if (muscle != null) {
            stmt.bindDouble(7, muscle);
        }
 
        Float bone = entity.bone;
        if (bone != null) {
            stmt.bindDouble(8, bone);
        }
 
        Integer manual = entity.manual;
        if (manual != null) {
            stmt.bindLong(9, manual);
        }
 
        Float heartFat = entity.heartFat;
        if (heartFat != null) {
            stmt.bindDouble(10, heartFat);
        }
 
        Integer bmr = entity.bmr;
        if (bmr != null) {
            stmt.bindLong(11, bmr);
        }
 
        Integer age = entity.age;
        if (age != null) {
            stmt.bindLong(12, age);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the row. A NULL id yields null
        // rather than the number getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FitWeight readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query on this
        // table. Each value is read at offset plus its ordinal, so with offset 0 bmr comes from
        // column 10. The isNull checks keep NULL columns as null fields instead of default
        // numbers.
        FitWeight entity = new FitWeight( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // fitId
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // weight
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // fat
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // water
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // muscle
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // bone
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // manual
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // heartFat
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // bmr
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // age
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FitWeight entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column positions
        // and null handling as the readEntity above.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.time = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.fitId = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
        entity.weight = cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3);
        entity.fat = cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4);
        entity.water = cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5);
        entity.muscle = cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6);
        entity.bone = cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7);
        entity.manual = cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8);
        entity.heartFat = cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9);
        entity.bmr = cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10);
        entity.age = cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FitWeight entity, long rowId) {
        // Stores the row id SQLite assigned during the insert, so the entity's id is filled in
        // even if it was null before.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FitWeight entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update entities of this type and refresh them in place
        // through the field-by-field readEntity.
        return true;
    }
    
}
