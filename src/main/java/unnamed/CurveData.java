package unnamed;

/**
 * greenDAO entity of table "DBCURVE" (DBCurveDao): one public field a column, in column order.
 */
public class CurveData {
    public Long id;
    public Float energy;
    public Integer swings;
    public Integer steps;
    public Long time;

    public CurveData() {
    }

    public CurveData(Long id, Float energy, Integer swings, Integer steps, Long time) {
        this.id = id;
        this.energy = energy;
        this.swings = swings;
        this.steps = steps;
        this.time = time;
    }
}
