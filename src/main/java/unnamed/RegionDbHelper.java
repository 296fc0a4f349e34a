/*
 * Opens the SQLite file "region.db" at schema version 1. onCreate and onUpgrade change nothing, so
 * this helper defines no tables itself.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class RegionDbHelper extends SQLiteOpenHelper {

  public RegionDbHelper(Context context) {
    // Passing null as the cursor factory makes queries use the default cursor.
    super(context, "region.db", null, 1);
  }

  public void onCreate(SQLiteDatabase db) {
    // ignore
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // ignore
  }

}
