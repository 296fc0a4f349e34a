/*
 * Carries one row of timestamped readings between the database and the app as plain mutable
 * fields. Every field is a boxed type, so any column may be null, and nothing here checks or
 * converts a value.
 */
package unnamed;

/**
 * greenDAO entity of table "DBRAW_DATA" (DBRawDataDao): one public field a column, in column order.
 */
public class RawDataRecord {
    public Long id;
    public Long timestamp;
    public Short quiet;
    public Short alert;
    public Short move;
    public Short walk;
    public Short run;
    public Short swim;
    public Short bongflag;
    public Short chargeflag;
    public Short steps;
    public Integer amp;
    public Integer heartrate;

    public RawDataRecord() {
    }

    /**
     * Stores each argument unchanged into the field of the same name, and the parameters follow
     * the field order.
     */
    public RawDataRecord(Long id, Long timestamp, Short quiet, Short alert, Short move, Short walk, Short run, Short swim, Short bongflag, Short chargeflag, Short steps, Integer amp, Integer heartrate) {
        this.id = id;
        this.timestamp = timestamp;
        this.quiet = quiet;
        this.alert = alert;
        this.move = move;
        this.walk = walk;
        this.run = run;
        this.swim = swim;
        this.bongflag = bongflag;
        this.chargeflag = chargeflag;
        this.steps = steps;
        this.amp = amp;
        this.heartrate = heartrate;
    }
}
