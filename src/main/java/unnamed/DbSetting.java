package unnamed;

/**
 * greenDAO entity of table "DB_SETTING": one public field a column.
 */
public class DbSetting {
    public Long id;
    public Integer type;
    public Boolean onOff;
    public String customization;
}
