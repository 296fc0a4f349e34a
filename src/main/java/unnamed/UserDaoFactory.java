/*
 * Exposes the fitUserDao field of a BongDaoSession as an injectable FitUserDao, reading the
 * session from daoSessionProvider.
 */
package unnamed;

import cn.dalrerel.bong.db.FitUserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDaoFactory implements Factory<FitUserDao> {
  private final DatabaseModule module;

  private final Provider<BongDaoSession> daoSessionProvider;

  private UserDaoFactory(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public FitUserDao get() {  
    // Each call fetches a session and returns its DAO field, so the DAO works on that session's
    // database; a null field throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        daoSessionProvider.get().fitUserDao, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FitUserDao> create(
      DatabaseModule module, 
      Provider<BongDaoSession> daoSessionProvider) {  
    return new UserDaoFactory(module, daoSessionProvider);
  }
}
