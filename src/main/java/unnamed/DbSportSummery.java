package unnamed;

/**
 * greenDAO entity of table "DB_SPORT_SUMMERY": one public field a column.
 */
public class DbSportSummery {
    public Long id;
    public int sportType;
    public int steps;
    public float calories;
    public float distances;
    public int duration;
    public int times;
    public int currentLevel;
}
