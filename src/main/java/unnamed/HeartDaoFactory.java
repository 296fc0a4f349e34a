/*
 * Exposes the heartDao field of a BongDaoSession as an injectable DBHeartDao, reading the session
 * from daoSessionProvider.
 */
package unnamed;

import cn.dalrerel.bong.db.DBHeartDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HeartDaoFactory implements Factory<DBHeartDao> {
  private final DatabaseModule module;

  private final Provider<BongDaoSession> daoSessionProvider;

  private HeartDaoFactory(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DBHeartDao get() {  
    // Each call fetches a session and returns its DAO field; a session from DaoSessionFactory has
    // already had the heart table created. A null field throws NullPointerException.
    return Preconditions.checkNotNull(
        daoSessionProvider.get().heartDao, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBHeartDao> create(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    return new HeartDaoFactory(module, daoSessionProvider);
  }
}
