/*
 * Exposes the sportSummeryDao field of a BongDaoSession as an injectable DbSportSummeryDao, with
 * the session taken from daoSessionProvider.
 */
package unnamed;

import cn.dalrerel.bong.db.DbSportSummeryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SportSummaryDaoFactory implements Factory<DbSportSummeryDao> {
  private final DatabaseModule module;

  private final Provider<BongDaoSession> daoSessionProvider;

  private SportSummaryDaoFactory(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DbSportSummeryDao get() {  
    // Every get() requests a session and returns its DAO field, so the DAO works on that session's
    // database; a null field throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        daoSessionProvider.get().sportSummeryDao, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DbSportSummeryDao> create(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    return new SportSummaryDaoFactory(module, daoSessionProvider);
  }
}
