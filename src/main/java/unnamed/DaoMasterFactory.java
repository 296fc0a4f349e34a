/*
 * Opens the app's writable SQLite database named bong-db through BongDaoMaster.DropAllOpenHelper
 * and wraps it in a BongDaoMaster, the object from which DAO sessions are opened.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import cn.dalrerel.bong.BongApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.dao.query.QueryBuilder;

import javax.inject.Provider;

public final class DaoMasterFactory implements Factory<BongDaoMaster> {
  private final DatabaseModule module;

  private final Provider<BongApp> appProvider;

  private DaoMasterFactory(DatabaseModule module, Provider<BongApp> appProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public BongDaoMaster get() {  
    BongApp app = appProvider.get();
    // getWritableDatabase opens the file and, if needed, creates or upgrades it through the
    // helper's callbacks, so this call does disk I/O.
    SQLiteDatabase writableDatabase = new BongDaoMaster.DropAllOpenHelper(app, "bong-db").getWritableDatabase();
    BongDaoMaster master = new BongDaoMaster(writableDatabase);
    // These are static greenDAO flags, so turning off SQL and value logging here affects every
    // QueryBuilder in the process.
    QueryBuilder.LOG_SQL = false;
    QueryBuilder.LOG_VALUES = false;
    return Preconditions.checkNotNull(
        master, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BongDaoMaster> create(DatabaseModule module, Provider<BongApp> appProvider) {  
    return new DaoMasterFactory(module, appProvider);
  }
}
