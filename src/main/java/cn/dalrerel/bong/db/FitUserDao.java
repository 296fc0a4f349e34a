/*
 * Maps FitAccountDbModel objects to the FIT_USER table through greenDAO's AbstractDao, which calls
 * bindValues on insert and update, readEntity on load, and getKey or updateKeyAfterInsert for the
 * key. Unlike the generated keys of the other tables, ACCOUNT_ID comes from the model's int id,
 * which is always bound, so the caller chooses each row's key. Every field except name is a
 * primitive stored in a NOT NULL column, with the two booleans kept as 1 or 0.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BongDaoSession;
import unnamed.FitAccountDbModel;

/**
 * DAO for table "FIT_USER".
 */
public class FitUserDao extends AbstractDao<FitAccountDbModel, Long> {
    public static final String TABLENAME = "FIT_USER";

    /**
     * Properties of entity FitAccountDbModel. The ordinal is the cursor offset; the bind index is ordinal + 1.
     */
    public static class Properties {
        /**
         * Property names differ from field names: AccountId reads and writes the field id and
         * FitId the field subId, while the column names follow the property names.
         */
        public final static Property AccountId = new Property(0, int.class, "id", true, "ACCOUNT_ID");
        public final static Property FitId = new Property(1, int.class, "subId", false, "FIT_ID");
        public final static Property Admin = new Property(2, boolean.class, "admin", false, "ADMIN");
        public final static Property ParentUserId = new Property(3, int.class, "parentUserId", false, "PARENT_USER_ID");
        public final static Property Enable = new Property(4, boolean.class, "enable", false, "ENABLE");
        public final static Property Gender = new Property(5, int.class, "gender", false, "GENDER");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Height = new Property(7, int.class, "height", false, "HEIGHT");
        public final static Property Birthday = new Property(8, int.class, "birthday", false, "BIRTHDAY");
        public final static Property StartWeight = new Property(9, float.class, "startWeight", false, "START_WEIGHT");
        public final static Property GoalWeight = new Property(10, float.class, "goalWeight", false, "GOAL_WEIGHT");
    }

    public FitUserDao(DaoConfig config, BongDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "IF NOT EXISTS ";
        // ACCOUNT_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, which in SQLite makes it the
        // row id itself; a plain insert with an id already present fails on the primary key
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"FIT_USER\" (" +
                "\"ACCOUNT_ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"FIT_ID\" INTEGER NOT NULL," + // 1: subId
                "\"ADMIN\" INTEGER NOT NULL," + // 2: admin
                "\"PARENT_USER_ID\" INTEGER NOT NULL," + // 3: parentUserId
                "\"ENABLE\" INTEGER NOT NULL," + // 4: enable
                "\"GENDER\" INTEGER NOT NULL," + // 5: gender
                "\"NAME\" TEXT," + // 6: name
                "\"HEIGHT\" INTEGER NOT NULL," + // 7: height
                "\"BIRTHDAY\" INTEGER NOT NULL," + // 8: birthday
                "\"START_WEIGHT\" REAL NOT NULL," + // 9: startWeight
                "\"GOAL_WEIGHT\" REAL NOT NULL);"); // 10: goalWeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS \"FIT_USER\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FitAccountDbModel entity) {
        stmt.clearBindings();
        // id is bound even when 0, so a model whose id was never set is stored under key 0.
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.subId);
        // admin and enable become 1 or 0 because the columns are INTEGER NOT NULL; readEntity
        // turns any non-zero value back into true.
        stmt.bindLong(3, entity.admin ? 1L : 0L);
        stmt.bindLong(4, entity.parentUserId);
        stmt.bindLong(5, entity.enable ? 1L : 0L);
        stmt.bindLong(6, entity.gender);
        // name is the only nullable column, so it is the only field checked for null;
        // clearBindings above makes a null name store NULL.
        String name = entity.name;
        if (name != null) {
            stmt.bindString(7, name);
        }
        stmt.bindLong(8, entity.height);
        stmt.bindLong(9, entity.birthday);
        // The weights are floats widened to double for the REAL columns and narrowed back with
        // getFloat on read.
        stmt.bindDouble(10, entity.startWeight);
        stmt.bindDouble(11, entity.goalWeight);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is read as a long although the model holds an int, matching this DAO's
        // Long key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FitAccountDbModel readEntity(Cursor cursor, int offset) {
        FitAccountDbModel entity = new FitAccountDbModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FitAccountDbModel entity, int offset) {
        // A NULL column gives 0 or false for the primitive fields and null only for name.
        entity.id = cursor.isNull(offset + 0) ? 0 : cursor.getInt(offset + 0);
        entity.subId = cursor.isNull(offset + 1) ? 0 : cursor.getInt(offset + 1);
        entity.admin = cursor.isNull(offset + 2) ? false : cursor.getShort(offset + 2) != 0;
        entity.parentUserId = cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3);
        entity.enable = cursor.isNull(offset + 4) ? false : cursor.getShort(offset + 4) != 0;
        entity.gender = cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5);
        entity.name = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.height = cursor.isNull(offset + 7) ? 0 : cursor.getInt(offset + 7);
        entity.birthday = cursor.isNull(offset + 8) ? 0 : cursor.getInt(offset + 8);
        entity.startWeight = cursor.isNull(offset + 9) ? 0f : cursor.getFloat(offset + 9);
        entity.goalWeight = cursor.isNull(offset + 10) ? 0f : cursor.getFloat(offset + 10);
    }

    @Override
    protected Long updateKeyAfterInsert(FitAccountDbModel entity, long rowId) {
        // rowId is not used: ACCOUNT_ID is the row id and the id was bound on insert, so both are
        // equal, e.g. inserting id 42 yields row id 42, and the entity is left unchanged.
        return (long) entity.id;
    }

    @Override
    public Long getKey(FitAccountDbModel entity) {
        // Boxes the int id into a Long; only a null entity gives a null key, so a model with an
        // unset id reports 0.
        return entity != null ? Long.valueOf(entity.id) : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
