package unnamed;

/**
 * greenDAO entity of table "DBHEART" (DBHeartDao): one public field a column, in column order.
 */
public class DBHeart {
    public Long id;
    public Long timestamp;
    public Short heart;
    public Boolean manual;

    public DBHeart() {
    }

    public DBHeart(Long id, Long timestamp, Short heart, Boolean manual) {
        this.id = id;
        this.timestamp = timestamp;
        this.heart = heart;
        this.manual = manual;
    }
}
