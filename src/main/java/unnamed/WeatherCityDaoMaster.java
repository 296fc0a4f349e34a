/*
 * Defines the greenDAO schema for the weather-city database: a single DAO at schema version 1. The
 * open helpers create its table when Android first creates the file. The drop-all helper deletes
 * and recreates the table when the stored version is older than SCHEMA_VERSION, losing every
 * stored city. The constructor registers WeatherCityDao so its DaoConfig is in the map that
 * newSession passes to WeatherCityDaoSession.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.dalrerel.bong.db.city.WeatherCityDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public final class WeatherCityDaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes Android call onUpgrade on databases already installed.
     */
    public final static int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createWeatherTables(final SQLiteDatabase db) {
        WeatherCityDao.createTable(db);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropWeatherTables(final SQLiteDatabase db) {
        WeatherCityDao.dropTable(db);
    }

    /**
     * Implements only onCreate; onUpgrade is left to subclasses.
     */
    public static abstract class WeatherCityBaseHelper extends SQLiteOpenHelper {
        public WeatherCityBaseHelper(final Context context,final String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            createWeatherTables(db);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static final class WeatherCityDropAllHelper extends WeatherCityBaseHelper {
        public WeatherCityDropAllHelper(final Context context, final String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            new StringBuilder("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion)
                    .append(" by dropping all tables");
            // The drop runs before onCreate so that the table comes back with the current schema.
            dropWeatherTables(db);
            onCreate(db);
        }
    }

    public WeatherCityDaoMaster(final SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(WeatherCityDao.class);
    }

    /**
     * The Session scope caches loaded cities per session; the overload below lets the caller
     * choose another scope.
     */
    @Override
    public WeatherCityDaoSession newSession() {
        return new WeatherCityDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public WeatherCityDaoSession newSession(final IdentityScopeType type) {
        return new WeatherCityDaoSession(db, type, daoConfigMap);
    }

}
