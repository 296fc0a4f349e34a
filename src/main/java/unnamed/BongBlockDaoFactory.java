/*
 * Exposes the bongBlockDao field of a BongDaoSession as an injectable DBBongBlockDao, taking the
 * session from daoSessionProvider.
 */
package unnamed;

import cn.dalrerel.bong.db.DBBongBlockDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BongBlockDaoFactory implements Factory<DBBongBlockDao> {
  private final DatabaseModule module;

  private final Provider<BongDaoSession> daoSessionProvider;

  private BongBlockDaoFactory(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DBBongBlockDao get() {  
    // Each get() asks the provider for a session and reads its DAO field; when that session comes
    // from DaoSessionFactory, the block table already exists. A null field throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        daoSessionProvider.get().bongBlockDao, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBBongBlockDao> create(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    return new BongBlockDaoFactory(module, daoSessionProvider);
  }
}
