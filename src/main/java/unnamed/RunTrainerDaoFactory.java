/*
 * Exposes the runTrainerDao field of a BongDaoSession as an injectable DBRunTrainerDao, reading
 * the session from daoSessionProvider.
 */
package unnamed;

import cn.dalrerel.bong.db.DBRunTrainerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RunTrainerDaoFactory implements Factory<DBRunTrainerDao> {
  private final DatabaseModule module;

  private final Provider<BongDaoSession> daoSessionProvider;

  private RunTrainerDaoFactory(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DBRunTrainerDao get() {  
    // Every get() fetches a session and returns its DAO field; a session from DaoSessionFactory
    // has the run trainer table in place already. A null field throws NullPointerException.
    return Preconditions.checkNotNull(
        daoSessionProvider.get().runTrainerDao, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBRunTrainerDao> create(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    return new RunTrainerDaoFactory(module, daoSessionProvider);
  }
}
