/*
 * Holds one run-training record in public fields, filled one field at a time after the empty
 * constructor, or all at once by the full constructor in field order.
 */
package unnamed;

/**
 * greenDAO entity of table "DBRUN_TRAINER" (DBRunTrainerDao): one public field a column, in column order.
 */
public class DBRunTrainer {
    public Long id;
    public Long startTime;
    public Long endTime;
    public Integer type;
    public Integer index;
    public Integer total;
    public Float calories;
    public Float distances;
    public String speedCollection;

    public DBRunTrainer() {
    }

    /**
     * Arguments are stored as given, nulls included. The boxed types let any column hold null.
     */
    public DBRunTrainer(Long id, Long startTime, Long endTime, Integer type, Integer index, Integer total, Float calories, Float distances, String speedCollection) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.index = index;
        this.total = total;
        this.calories = calories;
        this.distances = distances;
        this.speedCollection = speedCollection;
    }
}
