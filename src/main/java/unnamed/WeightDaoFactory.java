/*
 * Exposes the fitWeightDao field of a BongDaoSession as an injectable FitWeightDao, taking the
 * session from daoSessionProvider.
 */
package unnamed;

import cn.dalrerel.bong.db.FitWeightDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightDaoFactory implements Factory<FitWeightDao> {
  private final DatabaseModule module;

  private final Provider<BongDaoSession> daoSessionProvider;

  private WeightDaoFactory(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public FitWeightDao get() {  
    // A session is requested on every call and its DAO field returned; a session from
    // DaoSessionFactory has already had the weight table created. A null field throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        daoSessionProvider.get().fitWeightDao, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FitWeightDao> create(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    return new WeightDaoFactory(module, daoSessionProvider);
  }
}
