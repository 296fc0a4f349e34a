/*
 * Exposes the curveDao field of a BongDaoSession as an injectable DBCurveDao, reading the session
 * from daoSessionProvider.
 */
package unnamed;

import cn.dalrerel.bong.db.DBCurveDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurveDaoFactory implements Factory<DBCurveDao> {
  private final DatabaseModule module;

  private final Provider<BongDaoSession> daoSessionProvider;

  private CurveDaoFactory(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DBCurveDao get() {  
    // Every get() fetches a session and returns its DAO field; a session from DaoSessionFactory
    // has already had the curve table created. A null field throws NullPointerException.
    return Preconditions.checkNotNull(
        daoSessionProvider.get().curveDao, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBCurveDao> create(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    return new CurveDaoFactory(module, daoSessionProvider);
  }
}
