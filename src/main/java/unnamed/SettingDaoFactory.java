/*
 * Exposes the settingDao field of a BongDaoSession as an injectable DbSettingDao, taking the
 * session from daoSessionProvider.
 */
package unnamed;

import cn.dalrerel.bong.db.DbSettingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingDaoFactory implements Factory<DbSettingDao> {
  private final DatabaseModule module;

  private final Provider<BongDaoSession> daoSessionProvider;

  private SettingDaoFactory(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DbSettingDao get() {  
    // Each call asks the provider for a session and returns its DAO field; if it comes from
    // DaoSessionFactory, the setting table has already been created. A null field throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        daoSessionProvider.get().settingDao, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DbSettingDao> create(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    return new SettingDaoFactory(module, daoSessionProvider);
  }
}
