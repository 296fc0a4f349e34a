/*
 * Defines the greenDAO schema for the main database: thirteen DAO classes, schema version 16, and
 * how their tables are created and dropped. The open helpers call createAllTables when Android
 * first creates the database file, and the drop-all helper wipes and recreates every table when
 * the stored version is older than SCHEMA_VERSION. The constructor registers each DAO class so
 * AbstractDaoMaster builds its DaoConfig, and newSession hands that config map to BongDaoSession,
 * which looks every class up again. A DAO added here must go into all three lists below and into
 * the session.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.dalrerel.bong.db.DBBongBlockDao;
import cn.dalrerel.bong.db.DBCurveDao;
import cn.dalrerel.bong.db.DBHeartDao;
import cn.dalrerel.bong.db.DBRawDataDao;
import cn.dalrerel.bong.db.DBRunTrainerDao;
import cn.dalrerel.bong.db.DBWaitingBlockDao;
import cn.dalrerel.bong.db.DbConfigDao;
import cn.dalrerel.bong.db.DbFamilyDao;
import cn.dalrerel.bong.db.DbSettingDao;
import cn.dalrerel.bong.db.DbSportSummeryDao;
import cn.dalrerel.bong.db.FitUserDao;
import cn.dalrerel.bong.db.FitWeightDao;
import cn.dalrerel.bong.db.GpsInfoDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public final class BongDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to AbstractDaoMaster; raising it makes Android call
     * onUpgrade on existing databases, which with DropAllOpenHelper deletes every stored row.
     */
    public static final int SCHEMA_VERSION = 16;

    /**
     * Called from onCreate and after dropAllTables, so it must name every table the session's DAOs
     * read or write.
     */
    public static void createAllTables(SQLiteDatabase db) {
        DBBongBlockDao.createTable(db, false);
        DBRawDataDao.createTable(db, false);
        DBWaitingBlockDao.createTable(db, false);
        DBCurveDao.createTable(db, false);
        GpsInfoDao.createTable(db);
        DbSportSummeryDao.createTable(db);
        DbSettingDao.createTable(db, false);
        DbConfigDao.createTable(db, false);
        DBHeartDao.createTable(db,false);
        DbFamilyDao.createTable(db,false);
        FitWeightDao.createTable(db,false);
        FitUserDao.createTable(db);
        DBRunTrainerDao.createTable(db,false);
    }

    /**
     * Mirrors createAllTables table for table, so that an upgrade followed by onCreate leaves no
     * table of the old layout behind.
     */
    public static void dropAllTables(SQLiteDatabase db) {
        DBBongBlockDao.dropTable(db);
        DBRawDataDao.dropTable(db);
        DBWaitingBlockDao.dropTable(db);
        DBCurveDao.dropTable(db);
        GpsInfoDao.dropTable(db);
        DbSportSummeryDao.dropTable(db);
        DbSettingDao.dropTable(db);
        DbConfigDao.dropTable(db);
        DBHeartDao.dropTable(db);
        DbFamilyDao.dropTable(db);
        FitWeightDao.dropTable(db);
        FitUserDao.dropTable(db);
        DBRunTrainerDao.dropTable(db);
    }

    /**
     * Implements only onCreate and leaves onUpgrade to subclasses, so each concrete helper decides
     * what an upgrade does.
     */
    public static abstract class BaseOpenHelper extends SQLiteOpenHelper {

        public BaseOpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db);
        }
    }

    public static final class DropAllOpenHelper extends BaseOpenHelper {

        public DropAllOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            new StringBuilder("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion)
                    .append(" by dropping all tables");
            // The drop runs before onCreate so that all thirteen tables come back with the current
            // schema; every row in them is lost.
            dropAllTables(db);
            onCreate(db);
        }
    }

    /**
     * Registration order has no effect on lookups, since sessions fetch configs by class; every
     * class BongDaoSession reads must be registered here, or its lookup returns null.
     */
    public BongDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBBongBlockDao.class);
        registerDaoClass(DBRawDataDao.class);
        registerDaoClass(DBWaitingBlockDao.class);
        registerDaoClass(DBCurveDao.class);
        registerDaoClass(GpsInfoDao.class);
        registerDaoClass(DbSportSummeryDao.class);
        registerDaoClass(DbSettingDao.class);
        registerDaoClass(DbConfigDao.class);
        registerDaoClass(DBHeartDao.class);
        registerDaoClass(DbFamilyDao.class);
        registerDaoClass(FitWeightDao.class);
        registerDaoClass(FitUserDao.class);
        registerDaoClass(DBRunTrainerDao.class);
    }

    /**
     * The Session scope caches entities by key, so repeated loads within one session return the
     * same object.
     */
    @Override
    public BongDaoSession newSession() {
        return new BongDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets callers pick another scope, such as IdentityScopeType.None, to skip that cache.
     */
    @Override
    public BongDaoSession newSession(IdentityScopeType type) {
        return new BongDaoSession(db, type, daoConfigMap);
    }

}
