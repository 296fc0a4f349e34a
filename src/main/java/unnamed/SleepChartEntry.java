package unnamed;

/**
 * One segment of the sleep report chart: its sleep state type, length in seconds, start and end
 * times, colour, and a label ("noShow" for a gap).
 */
public class SleepChartEntry {
    public int type;
    public float duration;
    public long startTime;
    public long endTime;
    public int color;
    public String label;
}
