/*
 * Exposes the gpsInfoDao field of a BongDaoSession as an injectable GpsInfoDao, with the session
 * taken from daoSessionProvider.
 */
package unnamed;

import cn.dalrerel.bong.db.GpsInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GpsInfoDaoFactory implements Factory<GpsInfoDao> {
  private final DatabaseModule module;

  private final Provider<BongDaoSession> daoSessionProvider;

  private GpsInfoDaoFactory(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public GpsInfoDao get() {  
    // Each get() asks the provider for a session and returns its DAO field, so the DAO works on
    // that session's database; a null field throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        daoSessionProvider.get().gpsInfoDao, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GpsInfoDao> create(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    return new GpsInfoDaoFactory(module, daoSessionProvider);
  }
}
