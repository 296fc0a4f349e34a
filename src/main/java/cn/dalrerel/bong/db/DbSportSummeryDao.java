/*
 * Saves DbSportSummery objects to DB_SPORT_SUMMERY through greenDAO's AbstractDao, which calls
 * bindValues to fill statements, readEntity to rebuild objects from cursors and
 * updateKeyAfterInsert to store the generated _id. Apart from the nullable id, every field is a
 * primitive, so each of those columns is declared NOT NULL and every value is always bound. Unlike
 * a flagged createTable, this one takes no argument and always adds IF NOT EXISTS.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BongDaoSession;
import unnamed.DbSportSummery;

/**
 * DAO for table "DB_SPORT_SUMMERY".
 */
public class DbSportSummeryDao extends AbstractDao<DbSportSummery, Long> {
    public static final String TABLENAME = "DB_SPORT_SUMMERY";

    /**
     * Properties of entity DbSportSummery. The ordinal is the cursor offset; the bind index is ordinal + 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property sportType = new Property(1, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property Steps = new Property(2, int.class, "steps", false, "STEPS");
        public final static Property Calories = new Property(3, float.class, "calories", false, "CALORIES");
        public final static Property Distances = new Property(4, float.class, "distances", false, "DISTANCES");
        public final static Property Duration = new Property(5, int.class, "duration", false, "DURATION");
        public final static Property Times = new Property(6, int.class, "times", false, "TIMES");
        public final static Property CurrentLevel = new Property(7, int.class, "currentLevel", false, "CURRENT_LEVEL");
    }

    public DbSportSummeryDao(DaoConfig config, BongDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        // Fixed to "IF NOT EXISTS ", so calling createTable when the table is already there does
        // nothing instead of throwing.
        String constraint = "IF NOT EXISTS ";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_SPORT_SUMMERY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"SPORT_TYPE\" INTEGER NOT NULL," + // 1: sportType
                "\"STEPS\" INTEGER NOT NULL," + // 2: steps
                "\"CALORIES\" REAL NOT NULL," + // 3: calories
                "\"DISTANCES\" REAL NOT NULL," + // 4: distances
                "\"DURATION\" INTEGER NOT NULL," + // 5: duration
                "\"TIMES\" INTEGER NOT NULL," + // 6: times
                "\"CURRENT_LEVEL\" INTEGER NOT NULL);"); // 7: currentLevel
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS \"DB_SPORT_SUMMERY\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DbSportSummery entity) {
        // Only _id can be skipped below: when id is null it stays unbound, so SQLite assigns the
        // next AUTOINCREMENT value.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields are bound without null checks; a field never set is bound as 0,
        // which satisfies the NOT NULL columns.
        stmt.bindLong(2, entity.sportType);
        stmt.bindLong(3, entity.steps);
        // calories and distances are floats widened to double for the REAL columns; readEntity
        // narrows them back with getFloat.
        stmt.bindDouble(4, entity.calories);
        stmt.bindDouble(5, entity.distances);
        stmt.bindLong(6, entity.duration);
        stmt.bindLong(7, entity.times);
        stmt.bindLong(8, entity.currentLevel);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbSportSummery readEntity(Cursor cursor, int offset) {
        DbSportSummery entity = new DbSportSummery();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DbSportSummery entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // Rows written through bindValues never hold NULL in these NOT NULL columns; the 0 and 0f
        // fallbacks keep a NULL from any other cursor out of the primitive fields.
        entity.sportType = cursor.isNull(offset + 1) ? 0 : cursor.getInt(offset + 1);
        entity.steps = cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2);
        entity.calories = cursor.isNull(offset + 3) ? 0f : cursor.getFloat(offset + 3);
        entity.distances = cursor.isNull(offset + 4) ? 0f : cursor.getFloat(offset + 4);
        entity.duration = cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5);
        entity.times = cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6);
        entity.currentLevel = cursor.isNull(offset + 7) ? 0 : cursor.getInt(offset + 7);
    }

    @Override
    protected Long updateKeyAfterInsert(DbSportSummery entity, long rowId) {
        // Stores SQLite's generated row id in the entity, e.g. the first insert into a new empty
        // table gives id 1.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(DbSportSummery entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
