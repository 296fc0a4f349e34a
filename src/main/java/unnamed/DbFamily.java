package unnamed;

/**
 * greenDAO entity of table "DB_FAMILY": one public field a column.
 */
public class DbFamily {
    public Long id;
    public Integer userId;
    public String name;
    public String avatarUrl;
}
