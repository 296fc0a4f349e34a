package unnamed;

/**
 * greenDAO entity of table "DBWAITING_BLOCK" (DBWaitingBlockDao): one public field a column, in column order.
 */
public class DBWaitingBlock {
    public Long id;
    public Long startTime;
    public Long endTime;
    public Integer presentType;

    public DBWaitingBlock() {
    }

    public DBWaitingBlock(Long id, Long startTime, Long endTime, Integer presentType) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.presentType = presentType;
    }
}
