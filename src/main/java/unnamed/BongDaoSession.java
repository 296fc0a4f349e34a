/*
 * Builds one greenDAO session over the main database. For each of the thirteen DAO classes
 * registered by BongDaoMaster, it clones the shared DaoConfig, gives the clone an identity scope
 * of the requested type, constructs the DAO on that clone and registers the DAO under its entity
 * class. Cloning keeps the identity cache per session, so two sessions from the same master do not
 * share cached entities. The public DAO fields are fixed after construction; DaggerAppComponent
 * caches one session and builds its DAO providers on it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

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

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public final class BongDaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO, each owning that table's identity scope for this session only.
     */
    private final DaoConfig bongBlockConfig;
    private final DaoConfig rawDataConfig;
    private final DaoConfig waitingBlockConfig;
    private final DaoConfig curveConfig;
    private final DaoConfig gpsInfoConfig;
    private final DaoConfig sportSummeryConfig;
    private final DaoConfig settingConfig;
    private final DaoConfig configConfig;
    private final DaoConfig heartConfig;
    private final DaoConfig familyConfig;
    private final DaoConfig fitWeightConfig;
    private final DaoConfig fitUserConfig;
    private final DaoConfig runTrainerConfig;
    /**
     * Exposed directly as final fields; each DAO holds this session and its own cloned config.
     */
    public final DBBongBlockDao bongBlockDao;
    public final DBRawDataDao rawDataDao;
    public final DBWaitingBlockDao waitingBlockDao;
    public final DBCurveDao curveDao;
    public final GpsInfoDao gpsInfoDao;
    public final DbSportSummeryDao sportSummeryDao;
    public final DbSettingDao settingDao;
    public final DbConfigDao configDao;
    public final DBHeartDao heartDao;
    public final DbFamilyDao familyDao;
    public final FitWeightDao fitWeightDao;
    public final FitUserDao fitUserDao;
    public final DBRunTrainerDao runTrainerDao;

    /**
     * Every DAO class looked up below must be in daoConfigMap; a missing entry makes get return
     * null and clone throw NullPointerException, so this list must stay in step with the
     * BongDaoMaster constructor.
     */
    public BongDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // clone leaves the master's config untouched, and initIdentityScope on the copy creates
        // this session's cache for the given type. With IdentityScopeType.Session, for example,
        // loading the same block id twice returns one object.
        bongBlockConfig = daoConfigMap.get(DBBongBlockDao.class).clone();
        bongBlockConfig.initIdentityScope(type);

        rawDataConfig = daoConfigMap.get(DBRawDataDao.class).clone();
        rawDataConfig.initIdentityScope(type);

        waitingBlockConfig = daoConfigMap.get(DBWaitingBlockDao.class).clone();
        waitingBlockConfig.initIdentityScope(type);

        curveConfig = daoConfigMap.get(DBCurveDao.class).clone();
        curveConfig.initIdentityScope(type);

        gpsInfoConfig = daoConfigMap.get(GpsInfoDao.class).clone();
        gpsInfoConfig.initIdentityScope(type);

        sportSummeryConfig = daoConfigMap.get(DbSportSummeryDao.class).clone();
        sportSummeryConfig.initIdentityScope(type);

        settingConfig = daoConfigMap.get(DbSettingDao.class).clone();
        settingConfig.initIdentityScope(type);

        configConfig = daoConfigMap.get(DbConfigDao.class).clone();
        configConfig.initIdentityScope(type);

        heartConfig = daoConfigMap.get(DBHeartDao.class).clone();
        heartConfig.initIdentityScope(type);

        familyConfig = daoConfigMap.get(DbFamilyDao.class).clone();
        familyConfig.initIdentityScope(type);

        fitWeightConfig = daoConfigMap.get(FitWeightDao.class).clone();
        fitWeightConfig.initIdentityScope(type);

        fitUserConfig = daoConfigMap.get(FitUserDao.class).clone();
        fitUserConfig.initIdentityScope(type);

        runTrainerConfig=daoConfigMap.get(DBRunTrainerDao.class).clone();
        runTrainerConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // takes its config at construction.
        bongBlockDao = new DBBongBlockDao(bongBlockConfig, this);
        rawDataDao = new DBRawDataDao(rawDataConfig, this);
        waitingBlockDao = new DBWaitingBlockDao(waitingBlockConfig, this);
        curveDao = new DBCurveDao(curveConfig, this);
        gpsInfoDao = new GpsInfoDao(gpsInfoConfig, this);
        sportSummeryDao = new DbSportSummeryDao(sportSummeryConfig, this);
        settingDao = new DbSettingDao(settingConfig, this);
        configDao = new DbConfigDao(configConfig, this);
        heartDao = new DBHeartDao(heartConfig, this);
        familyDao = new DbFamilyDao(familyConfig, this);
        fitWeightDao =new FitWeightDao(fitWeightConfig,this);
        fitUserDao =new FitUserDao(fitUserConfig,this);
        runTrainerDao=new DBRunTrainerDao(runTrainerConfig,this);

        // Maps entity classes to DAOs so the session's generic insert, update, delete and load
        // calls can route an entity to its DAO. KeyedRecord goes to configDao and
        // FitAccountDbModel to fitUserDao.
        registerDao(BlockRecord.class, bongBlockDao);
        registerDao(RawDataRecord.class, rawDataDao);
        registerDao(DBWaitingBlock.class, waitingBlockDao);
        registerDao(CurveData.class, curveDao);
        registerDao(GpsPoint.class, gpsInfoDao);
        registerDao(DbSportSummery.class, sportSummeryDao);
        registerDao(DbSetting.class, settingDao);
        registerDao(KeyedRecord.class, configDao);
        registerDao(DBHeart.class, heartDao);
        registerDao(DbFamily.class, familyDao);
        registerDao(FitWeight.class,fitWeightDao);
        registerDao(FitAccountDbModel.class,fitUserDao);
        registerDao(DBRunTrainer.class,runTrainerDao);
    }

}
