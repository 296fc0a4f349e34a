/*
 * Exposes the familyDao field of a BongDaoSession as an injectable DbFamilyDao, taking the session
 * from daoSessionProvider.
 */
package unnamed;

import cn.dalrerel.bong.db.DbFamilyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FamilyDaoFactory implements Factory<DbFamilyDao> {
  private final DatabaseModule module;

  private final Provider<BongDaoSession> daoSessionProvider;

  private FamilyDaoFactory(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DbFamilyDao get() {  
    // Every call asks the provider for a session and returns its DAO field; a session from
    // DaoSessionFactory has the family table in place already. A null field throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        daoSessionProvider.get().familyDao, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DbFamilyDao> create(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    return new FamilyDaoFactory(module, daoSessionProvider);
  }
}
