package unnamed;

/**
 * One block of the sleep bar of an activity detail: its colour, its length (its share of the
 * bar) and its time range text.
 */
public class SleepBlockData {
    public int color;
    public float duration;
    public String timeRange;
}
