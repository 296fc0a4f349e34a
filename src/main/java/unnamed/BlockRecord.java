package unnamed;

/**
 * greenDAO entity of table "DBBONG_BLOCK" (DBBongBlockDao): one public field a column, in column order.
 */
public class BlockRecord {
    public Long id;
    public Long startTime;
    public Long endTime;
    public Integer presentType;
    public Float energy;
    public Integer steps;
    public Integer distance;
    public Integer swings;
    public Integer cycles;
    public Boolean isUploaded;
    /** The calories an X2 block reports (X2SyncHelper); DBBongBlockDao stores energy, not this. */
    public Integer calories;

    public BlockRecord() {
    }

    public BlockRecord(Long id, Long startTime, Long endTime, Integer presentType, Float energy, Integer steps, Integer distance, Integer swings, Integer cycles, Boolean isUploaded) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.presentType = presentType;
        this.energy = energy;
        this.steps = steps;
        this.distance = distance;
        this.swings = swings;
        this.cycles = cycles;
        this.isUploaded = isUploaded;
    }
}
