/*
 * Opens the citygps.db SQLite database at version 1; its create and upgrade hooks leave the
 * database as they find it and add no tables.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CityDbHelper extends SQLiteOpenHelper {
    public CityDbHelper(Context context) {
        super(context, "citygps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase cityGPSDb) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase cityGPSDb, int oldVersion, int newVersion) {

    }
}
