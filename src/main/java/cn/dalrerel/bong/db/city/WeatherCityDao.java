/*
 * Maps WeatherCity entities to and from the six-column "heweather_city" SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable build their DDL by hand. bindValues writes
 * entity fields into statement slots 1 to 6, and the two readEntity overloads read the same
 * columns back from a cursor, starting at a caller-given offset. The key type is Void, so readKey,
 * getKey and updateKeyAfterInsert all return null and no column serves as a primary key. The
 * Properties ordinals, the bind indices (ordinal plus one) and the cursor offsets (offset plus
 * ordinal) must stay aligned.
 */
package cn.dalrerel.bong.db.city;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.WeatherCity;
import unnamed.WeatherCityDaoSession;

/**
 * DAO for table "heweather_city".
 */
public class WeatherCityDao extends AbstractDao<WeatherCity, Void> {

    /**
     * createTable and dropTable spell this name out in their own string literals instead of using
     * this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "heweather_city";

    /**
     * Properties of entity WeatherCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, equal to its bind index minus one and to its
         * cursor offset. The false flag marks no property as the primary key, and the last
         * argument is the SQL column name used in the DDL.
         */
        public final static Property cityId = new Property(0, Integer.class, "id", false, "ID");
        public final static Property cityCode = new Property(1, String.class, "citycode", false, "CITYCODE");
        public final static Property cityEng = new Property(2, String.class, "cityeng", false, "CITYENG");
        public final static Property cityName = new Property(3, String.class, "cityname", false, "CITYNAME");
        public final static Property area = new Property(4, String.class, "area", false, "AREA");
        public final static Property province = new Property(5, String.class, "province", false, "PROVINCE");
    }


    public WeatherCityDao(DaoConfig config, WeatherCityDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        StringBuilder builder = new StringBuilder();
        // IF NOT EXISTS lets this run again on a database that already has the table. The column
        // order written here must match the Properties ordinals, because reading is purely
        // positional.
        builder.append("CREATE TABLE ").append("IF NOT EXISTS ").append("\"heweather_city\" (");
        builder.append("\"ID\" INTEGER").append(constraint).append(",");
        builder.append("\"CITYCODE\" TEXT").append(constraint).append(",");
        builder.append("\"CITYENG\" TEXT").append(constraint).append(",");
        builder.append("\"CITYNAME\" TEXT").append(constraint).append(",");
        builder.append("\"AREA\" TEXT").append(constraint).append(",");
        builder.append("\"PROVINCE\" TEXT").append(constraint).append(");");
        db.execSQL(builder.toString());

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        // IF EXISTS lets this run even when the table was never created.
        builder.append("DROP TABLE ").append("IF EXISTS ").append("\"heweather_city\"");
        db.execSQL(builder.toString());
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WeatherCity entity) {
        // The statement may be reused across entities. A null field leaves its slot unbound, and
        // SQLite stores an unbound parameter as NULL, so without clearing, a null field would
        // instead pick up the previous entity's value.
        stmt.clearBindings();

        // The Integer is unboxed and widened to long for bindLong.
        Integer cityId = entity.cityId;
        if (cityId != null) {
            stmt.bindLong(1, cityId);
        }

        String cityCode = entity.cityCode;
        if (cityCode != null) {
            stmt.bindString(2, cityCode);
        }

        String cityEng = entity.cityEng;
        if (cityEng != null) {
            stmt.bindString(3, cityEng);
        }

        String cityName = entity.cityName;
        if (cityName != null) {
            stmt.bindString(4, cityName);
        }

        String area = entity.area;
        if (area != null) {
            stmt.bindString(5, area);
        }

        String province = entity.province;
        if (province != null) {
            stmt.bindString(6, province);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The entity has no key column, so there is nothing to read.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public WeatherCity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and SQL NULL becomes Java null rather
        // than 0 or an empty string. For example, with offset 0, cityName comes from column 3.
        WeatherCity entity = new WeatherCity( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // cityId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityCode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityEng
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // area
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // province
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, WeatherCity entity, int offset) {
        // Refills an existing entity in place, using the same column positions and null handling
        // as the constructor-based overload.
        entity.cityId = cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
        entity.cityCode = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.cityEng = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.cityName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.area = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.province = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Void updateKeyAfterInsert(WeatherCity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(WeatherCity entity) {
        // The entity carries no key, so null is always returned.
        return null;
    }

}
