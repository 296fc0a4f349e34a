/*
 * Stand-in for Hawk 1.x's HawkBuilder (see Hawk.java): the settings Hawk.init takes, and the SQLite
 * storage the app asks for. Values are kept as plain text; no encryption method but NO_ENCRYPTION
 * is called.
 */
package com.orhanobut.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class HawkBuilder {
    public enum EncryptionMethod {
        NO_ENCRYPTION
    }

    private final Context context;
    private Hawk.Storage storage;
    private Hawk.Parser parser;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        return this;
    }

    public HawkBuilder setStorage(Hawk.Storage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setParser(Hawk.Parser parser) {
        this.parser = parser;
        return this;
    }

    /**
     * The level is ignored and nothing is logged, where Hawk 1.x logs its calls at a full level.
     */
    public HawkBuilder setLogLevel(LogLevel logLevel) {
        return this;
    }

    public void build() {
        // With no storage set this stub falls back to SQLite, whereas Hawk 1.x falls back to
        // shared preferences.
        Hawk.storage = storage != null ? storage : newSqliteStorage(context);
        Hawk.parser = parser != null ? parser : new GsonParser(new com.google.gson.Gson());
    }

    public static Hawk.Storage newSqliteStorage(Context context) {
        return new SqliteStorage(context);
    }

    /** One table of key and text in the database "Hawk". */
    static final class SqliteStorage extends SQLiteOpenHelper implements Hawk.Storage {
        SqliteStorage(Context context) {
            super(context, "Hawk", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE hawk (hawk_key TEXT PRIMARY KEY, hawk_value TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public synchronized boolean put(String key, String value) {
            ContentValues values = new ContentValues();
            values.put("hawk_key", key);
            values.put("hawk_value", value);
            return getWritableDatabase().insertWithOnConflict("hawk", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        }

        @Override
        public synchronized String get(String key) {
            Cursor c = getReadableDatabase().query("hawk", new String[]{"hawk_value"}, "hawk_key=?", new String[]{key}, null, null, null);
            try {
                return c.moveToFirst() ? c.getString(0) : null;
            } finally {
                c.close();
            }
        }

        @Override
        public synchronized boolean remove(String key) {
            return getWritableDatabase().delete("hawk", "hawk_key=?", new String[]{key}) > 0;
        }

        @Override
        public synchronized boolean clear() {
            getWritableDatabase().delete("hawk", null, null);
            return true;
        }
    }
}
