/*
 * Opens a BongDaoSession from the master provider and makes sure ten of the app's tables exist
 * before handing the session out. Every get() asks for a master, opens a new session on it and
 * repeats the table checks. The DAO factories then read their DAOs from the fields of the session
 * they are given.
 */
package unnamed;

import cn.dalrerel.bong.db.DBBongBlockDao;
import cn.dalrerel.bong.db.DBCurveDao;
import cn.dalrerel.bong.db.DBHeartDao;
import cn.dalrerel.bong.db.DBRawDataDao;
import cn.dalrerel.bong.db.DBRunTrainerDao;
import cn.dalrerel.bong.db.DBWaitingBlockDao;
import cn.dalrerel.bong.db.DbConfigDao;
import cn.dalrerel.bong.db.DbFamilyDao;
import cn.dalrerel.bong.db.DbSettingDao;
import cn.dalrerel.bong.db.FitWeightDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoSessionFactory implements Factory<BongDaoSession> {
  private final DatabaseModule module;

  private final Provider<BongDaoMaster> masterProvider;

  private DaoSessionFactory(
      DatabaseModule module, 
      Provider<BongDaoMaster> masterProvider) {  
    assert module != null;
    this.module = module;
    assert masterProvider != null;
    this.masterProvider = masterProvider;
  }

  @Override
  public BongDaoSession get() {  
    // The tables are set up before the session is returned, so any DAO taken from it finds them in
    // place.
    BongDaoSession session = masterProvider.get().newSession();
    // Create the tables that do not exist yet
    DBRawDataDao.createTable(session.getDatabase(), true);
    // The true argument makes each statement CREATE TABLE IF NOT EXISTS, so on an existing
    // database these calls leave tables and their rows untouched.
    DBBongBlockDao.createTable(session.getDatabase(), true);
    DBWaitingBlockDao.createTable(session.getDatabase(), true);
    DBCurveDao.createTable(session.getDatabase(), true);
    DbSettingDao.createTable(session.getDatabase(), true);
    DbConfigDao.createTable(session.getDatabase(), true);
    DBHeartDao.createTable(session.getDatabase(), true);
    DbFamilyDao.createTable(session.getDatabase(), true);
    FitWeightDao.createTable(session.getDatabase(), true);
    DBRunTrainerDao.createTable(session.getDatabase(), true);
    return Preconditions.checkNotNull(
        session, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BongDaoSession> create(
      DatabaseModule module, 
      Provider<BongDaoMaster> masterProvider) {  
    return new DaoSessionFactory(module, masterProvider);
  }
}
