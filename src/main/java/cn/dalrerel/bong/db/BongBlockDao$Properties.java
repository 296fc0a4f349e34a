/*
 * Column descriptors for the BONG_BLOCK table, built once in the static block. Each one passes a
 * position, a Java type, a property name, a flag that is true only for StartTime, and the SQL
 * column name.
 */
package cn.dalrerel.bong.db;

public class BongBlockDao$Properties {
    public static final b.a.a.f_2 CurveBytes;
    public static final b.a.a.f_2 Cycles;
    public static final b.a.a.f_2 Distance;
    public static final b.a.a.f_2 EndTime;
    public static final b.a.a.f_2 Energy;
    public static final b.a.a.f_2 IsUploaded;
    public static final b.a.a.f_2 PresentType;
    public static final b.a.a.f_2 StartTime;
    public static final b.a.a.f_2 Steps;
    public static final b.a.a.f_2 Swings;

    static {
        // Positions 0 to 9 follow the CREATE TABLE column order in BongBlockDao, which reads
        // cursor column n and binds statement index n+1 for the descriptor at position n.
        StartTime = new b.a.a.f_2(0, Long.class, "start_time", true, "START_TIME");
        EndTime = new b.a.a.f_2(1, Long.class, "end_time", false, "END_TIME");
        PresentType = new b.a.a.f_2(2, Integer.class, "present_type", false, "PRESENT_TYPE");
        Energy = new b.a.a.f_2(3, Integer.class, "energy", false, "ENERGY");
        Steps = new b.a.a.f_2(4, Integer.class, "steps", false, "STEPS");
        Distance = new b.a.a.f_2(5, Integer.class, "distance", false, "DISTANCE");
        Swings = new b.a.a.f_2(6, Integer.class, "swings", false, "SWINGS");
        Cycles = new b.a.a.f_2(7, Integer.class, "cycles", false, "CYCLES");
        IsUploaded = new b.a.a.f_2(8, Boolean.class, "is_uploaded", false, "IS_UPLOADED");
        CurveBytes = new b.a.a.f_2(9, byte[].class, "curve_bytes", false, "CURVE_BYTES");
    }
}
