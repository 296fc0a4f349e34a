/*
 * Maps BongBlock objects to rows of the BONG_BLOCK SQLite table and back. createTable and
 * dropTable manage the schema. The overriding methods read the START_TIME key from an entity or a
 * cursor, write a long key back into an entity, bind all ten fields to a prepared statement, and
 * rebuild an entity from a cursor row. Every read and bind relies on the same fixed column order,
 * START_TIME through CURVE_BYTES, as the CREATE TABLE statement and BongBlockDao$Properties.
 */
package cn.dalrerel.bong.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class BongBlockDao extends b.a.a.a_2 {
    public static final String TABLENAME = "BONG_BLOCK";

    public BongBlockDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
        StringBuilder stringbuilder = (new StringBuilder("CREATE TABLE ")).append("");
        // START_TIME is the primary key, so each block is identified by its start time. The column
        // order here fixes the positional indexes used by the bind and read methods below.
        stringbuilder.append("\"BONG_BLOCK\" (").append("\"START_TIME\" INTEGER PRIMARY KEY DESC ,").append("\"END_TIME\" INTEGER,").append("\"PRESENT_TYPE\" INTEGER,").append("\"ENERGY\" INTEGER,").append("\"STEPS\" INTEGER,").append("\"DISTANCE\" INTEGER,").append("\"SWINGS\" INTEGER,").append("\"CYCLES\" INTEGER,").append("\"IS_UPLOADED\" INTEGER,").append("\"CURVE_BYTES\" BLOB);");
        db.execSQL(stringbuilder.toString());
        StringBuilder stringbuilder1 = (new StringBuilder("CREATE UNIQUE INDEX ")).append("");
        // The unique index also rejects a second row whose END_TIME equals an existing one, even
        // when its START_TIME differs. SQLite does not count NULL end times as equal to each
        // other.
        stringbuilder1.append("end_index ON BONG_BLOCK (\"END_TIME\");");
        db.execSQL(stringbuilder1.toString());
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS \"BONG_BLOCK\"");
    }

    @Override
    public final Object a(Object obj) {
        BongBlock bongblock = (BongBlock) obj;
        if (bongblock != null)
            return bongblock.getStartTime();
        else
            return null;
    }

    @Override
    public final Object a(Cursor cursor) {
        if (cursor.isNull(0))
            return null;
        else
            return Long.valueOf(cursor.getLong(0));
    }

    @Override
    protected final Object a(Object obj, long l) {
        obj = (BongBlock) obj;
        ((BongBlock) (obj)).setStartTime(Long.valueOf(l));
        return Long.valueOf(l);
    }

    @Override
    protected final void a(SQLiteStatement sqlitestatement, Object obj) {
        obj = (BongBlock) obj;
        // Null fields are skipped below, so clearing first is needed. Without it, values bound for
        // a previous entity would stay in those slots instead of NULL.
        sqlitestatement.clearBindings();
        Object obj1 = ((BongBlock) (obj)).getStartTime();
        if (obj1 != null)
            sqlitestatement.bindLong(1, ((Long) (obj1)).longValue());
        obj1 = ((BongBlock) (obj)).getEndTime();
        if (obj1 != null)
            sqlitestatement.bindLong(2, ((Long) (obj1)).longValue());
        obj1 = ((BongBlock) (obj)).getPresentType();
        if (obj1 != null)
            sqlitestatement.bindLong(3, ((Integer) (obj1)).intValue());
        obj1 = ((BongBlock) (obj)).getEnergy();
        if (obj1 != null)
            sqlitestatement.bindLong(4, ((Integer) (obj1)).intValue());
        obj1 = ((BongBlock) (obj)).getSteps();
        if (obj1 != null)
            sqlitestatement.bindLong(5, ((Integer) (obj1)).intValue());
        obj1 = ((BongBlock) (obj)).getDistance();
        if (obj1 != null)
            sqlitestatement.bindLong(6, ((Integer) (obj1)).intValue());
        obj1 = ((BongBlock) (obj)).getSwings();
        if (obj1 != null)
            sqlitestatement.bindLong(7, ((Integer) (obj1)).intValue());
        obj1 = ((BongBlock) (obj)).getCycles();
        if (obj1 != null)
            sqlitestatement.bindLong(8, ((Integer) (obj1)).intValue());
        obj1 = ((BongBlock) (obj)).isUploaded();
        // Stores true as 1 and false as 0.
        if (obj1 != null)
            sqlitestatement.bindLong(9, ((Boolean) (obj1)).booleanValue() ? 1L : 0L);
        obj = ((BongBlock) (obj)).getCurveBytes();
        if (obj != null)
            sqlitestatement.bindBlob(10, ((byte []) (obj)));
    }

    @Override
    public final Object b(Cursor cursor) {
        Long long1;
        Long long2;
        Integer integer;
        Integer integer1;
        Integer integer2;
        Integer integer3;
        Integer integer4;
        Integer integer5;
        Boolean boolean1;
        byte abyte0[];
        if (cursor.isNull(0))
            long1 = null;
        else
            long1 = Long.valueOf(cursor.getLong(0));
        if (cursor.isNull(1))
            long2 = null;
        else
            long2 = Long.valueOf(cursor.getLong(1));
        if (cursor.isNull(2))
            integer = null;
        else
            integer = Integer.valueOf(cursor.getInt(2));
        if (cursor.isNull(3))
            integer1 = null;
        else
            integer1 = Integer.valueOf(cursor.getInt(3));
        if (cursor.isNull(4))
            integer2 = null;
        else
            integer2 = Integer.valueOf(cursor.getInt(4));
        if (cursor.isNull(5))
            integer3 = null;
        else
            integer3 = Integer.valueOf(cursor.getInt(5));
        if (cursor.isNull(6))
            integer4 = null;
        else
            integer4 = Integer.valueOf(cursor.getInt(6));
        if (cursor.isNull(7))
            integer5 = null;
        else
            integer5 = Integer.valueOf(cursor.getInt(7));
        // a NULL upload flag reads as false
        boolean1 = Boolean.valueOf(!cursor.isNull(8) && cursor.getShort(8) != 0);
        if (cursor.isNull(9))
            abyte0 = null;
        else
            abyte0 = cursor.getBlob(9);
        return new BongBlock(long1, long2, integer, integer1, integer2, integer3, integer4, integer5, boolean1, abyte0);
    }

}
