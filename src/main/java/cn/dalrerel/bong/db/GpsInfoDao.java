/*
 * Maps GpsPoint objects to rows of the GPS_INFO SQLite table for the greenDAO framework. The
 * schema methods create and drop the table, bindValues copies a point's ten fields into a prepared
 * statement, and the readEntity methods build a point from a cursor row or refill an existing one.
 * Every method relies on the same column order, from _id at 0 through ACCURACY at 9, which matches
 * the Properties ordinals, so these places must change together. After an insert,
 * updateKeyAfterInsert writes the assigned row id back into the point.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BongDaoSession;
import unnamed.GpsPoint;

/** 
 * DAO for table "GPS_INFO".
*/
public class GpsInfoDao extends AbstractDao<GpsPoint, Long> {

    public static final String TABLENAME = "GPS_INFO";

    /**
     * Properties of entity GpsPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key, and it maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        /**
         * Each latitude and longitude has a plain column and a china-prefixed column. This class
         * stores and reads the two as independent nullable values.
         */
        public final static Property ChinaLatitude = new Property(3, Double.class, "chinaLatitude", false, "CHINA_LATITUDE");
        public final static Property Longitude = new Property(4, Double.class, "longitude", false, "LONGITUDE");
        public final static Property ChinaLongitude = new Property(5, Double.class, "chinaLongitude", false, "CHINA_LONGITUDE");
        public final static Property Altitude = new Property(6, Double.class, "altitude", false, "ALTITUDE");
        /**
         * Speed, bearing and accuracy are Float while the position columns are Double, but all of
         * them are stored in REAL columns.
         */
        public final static Property Speed = new Property(7, Float.class, "speed", false, "SPEED");
        public final static Property Bearing = new Property(8, Float.class, "bearing", false, "BEARING");
        public final static Property Accuracy = new Property(9, Float.class, "accuracy", false, "ACCURACY");
    }


    public GpsInfoDao(DaoConfig config, BongDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        // constraint is always empty here, so this method has no IF NOT EXISTS variant. It must
        // only run when neither GPS_INFO nor gps_index exists, or SQLite raises an error.
        String constraint = "";
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"GPS_INFO\" (");
        // INTEGER PRIMARY KEY without AUTOINCREMENT makes _id an alias for SQLite's rowid. A new
        // row gets one more than the current largest id, so the id of a deleted last row can be
        // handed out again.
        builder.append("\"_id\" INTEGER PRIMARY KEY ,"); // 0: id
        // UNIQUE makes a second point with an equal TIME fail on insert. NULL times are not
        // checked against each other.
        builder.append("\"TIME\" INTEGER UNIQUE ,"); // 1: time
        builder.append("\"LATITUDE\" REAL,"); // 2: latitude
        builder.append("\"CHINA_LATITUDE\" REAL,"); // 3: chinaLatitude
        builder.append("\"LONGITUDE\" REAL,"); // 4: longitude
        builder.append("\"CHINA_LONGITUDE\" REAL,"); // 5: chinaLongitude
        builder.append("\"ALTITUDE\" REAL,"); // 6: altitude
        builder.append("\"SPEED\" REAL,"); // 7: speed
        builder.append("\"BEARING\" REAL,"); // 8: bearing
        builder.append("\"ACCURACY\" REAL);"); // 9: accuracy
        db.execSQL(builder.toString());
        // execSQL runs a single statement, so the index statement is built in a fresh builder and
        // executed only after the table exists.
        builder = new StringBuilder("CREATE UNIQUE INDEX ");
        builder.append(constraint);
        builder.append("gps_index ON GPS_INFO");
        builder.append(" (\"TIME\");");
        db.execSQL(builder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS makes this succeed when the table is absent. SQLite drops gps_index along with
        // the table.
        String sql = "DROP TABLE IF EXISTS \"GPS_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GpsPoint entity) {
        // Earlier bindings are cleared because the statement is reused. Fields left null below are
        // therefore written as SQL NULL, and a null id lets SQLite choose the rowid.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            // Bind positions are the Property ordinal plus one. For example, time with ordinal 1
            // binds at 2, and accuracy with ordinal 9 binds at 10.
            stmt.bindLong(1, id);
        }
 
        Long time = entity.time;
        if (time != null) {
            stmt.bindLong(2, time);
        }
 
        Double latitude = entity.latitude;
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }
 
        Double chinaLatitude = entity.chinaLatitude;
        if (chinaLatitude != null) {
            stmt.bindDouble(4, chinaLatitude);
        }
 
        Double longitude = entity.longitude;
        if (longitude != null) {
            stmt.bindDouble(5, longitude);
        }
 
        Double chinaLongitude = entity.chinaLongitude;
        if (chinaLongitude != null) {
            stmt.bindDouble(6, chinaLongitude);
        }
 
        Double altitude = entity.altitude;
        if (altitude != null) {
            stmt.bindDouble(7, altitude);
        }
 
        Float speed = entity.speed;
        if (speed != null) {
            // The Float speed is widened to double for binding. readEntity narrows it back with
            // getFloat, so the value round-trips at float precision.
            stmt.bindDouble(8, speed);
        }
 
        Float bearing = entity.bearing;
        if (bearing != null) {
            stmt.bindDouble(9, bearing);
        }
 
        Float accuracy = entity.accuracy;
        if (accuracy != null) {
            stmt.bindDouble(10, accuracy);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the first column of this entity's block, returning null for a NULL column
        // instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GpsPoint readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 0 latitude comes from column 2
        // and accuracy from column 9. Position columns are read as double and the last three as
        // float, matching the entity's field types.
        GpsPoint entity = new GpsPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // latitude
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // chinaLatitude
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // longitude
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // chinaLongitude
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // altitude
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // speed
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // bearing
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9) // accuracy
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GpsPoint entity, int offset) {
        // Refills an existing point in place, with the same positions and null handling as the
        // readEntity above.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.time = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.latitude = cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2);
        entity.chinaLatitude = cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3);
        entity.longitude = cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4);
        entity.chinaLongitude = cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5);
        entity.altitude = cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6);
        entity.speed = cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7);
        entity.bearing = cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8);
        entity.accuracy = cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GpsPoint entity, long rowId) {
        // Copies the rowid SQLite chose into the point, so an insert made with a null id leaves
        // the entity holding its real key.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GpsPoint entity) {
        // Returns null for a null point instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update points and refresh them in place through the
        // field-by-field readEntity.
        return true;
    }
    
}
