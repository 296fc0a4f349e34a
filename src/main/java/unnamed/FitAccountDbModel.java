package unnamed;

/**
 * greenDAO entity of table "FIT_USER": one public field a column.
 */
public class FitAccountDbModel {
    public int id;
    public int subId;
    public boolean admin;
    public int parentUserId;
    public boolean enable;
    public int gender;
    public String name;
    public int height;
    public int birthday;
    public float startWeight;
    public float goalWeight;
}
