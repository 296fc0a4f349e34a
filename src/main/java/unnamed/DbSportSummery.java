package unnamed;

/**
 * greenDAO entity of table "DB_SPORT_SUMMERY": one public field a column.
 */
public class DbSportSummery {
    public Long id;
    public int sportType;
    public int steps;
    public Float calories = 0f;
    public Float distances = 0f;
    public int duration;
    public int times;
    public int currentLevel;
}
