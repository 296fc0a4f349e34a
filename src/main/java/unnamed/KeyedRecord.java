/*
 * Plain entity of a Long key, an Integer value and a String label; BongDaoSession registers it
 * with configDao.
 */
package unnamed;

public class KeyedRecord {
    public Long key;
    public Integer value;
    public String label;

    public KeyedRecord() {
    }

    public KeyedRecord(Long key, Integer value, String label) {
        this.key = key;
        this.value = value;
        this.label = label;
    }
}
