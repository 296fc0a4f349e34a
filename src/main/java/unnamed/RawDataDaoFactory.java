/*
 * Exposes the rawDataDao field of a BongDaoSession as an injectable DBRawDataDao, with the session
 * taken from daoSessionProvider.
 */
package unnamed;

import cn.dalrerel.bong.db.DBRawDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RawDataDaoFactory implements Factory<DBRawDataDao> {
  private final DatabaseModule module;

  private final Provider<BongDaoSession> daoSessionProvider;

  private RawDataDaoFactory(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DBRawDataDao get() {  
    // A session is requested on each call and its DAO field returned; when it comes from
    // DaoSessionFactory, the raw data table already exists. A null field throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        daoSessionProvider.get().rawDataDao, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBRawDataDao> create(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    return new RawDataDaoFactory(module, daoSessionProvider);
  }
}
