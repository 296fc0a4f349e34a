/*
 * Exposes the configDao field of a BongDaoSession as an injectable DbConfigDao, with the session
 * taken from daoSessionProvider.
 */
package unnamed;

import cn.dalrerel.bong.db.DbConfigDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigDaoFactory implements Factory<DbConfigDao> {
  private final DatabaseModule module;

  private final Provider<BongDaoSession> daoSessionProvider;

  private ConfigDaoFactory(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DbConfigDao get() {  
    // A session is requested on every call and its DAO field returned; if the session comes from
    // DaoSessionFactory, the config table has already been created. A null field throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        daoSessionProvider.get().configDao, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DbConfigDao> create(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    return new ConfigDaoFactory(module, daoSessionProvider);
  }
}
