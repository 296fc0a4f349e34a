/*
 * Holds the settings of one clock entry as plain fields, with a time value that falls back lazily
 * to 480 when it is read before being set.
 */
package unnamed;

public class ClockSettings {
    private static final String TAG = ClockSettings.class.getSimpleName();
    public boolean on;
    public boolean selected;
    public boolean delete;
    public int index;
    public int lazyMode;
    public String label;

    private boolean upload;
    private Integer time;


    public int remindBefore;

    public boolean day1On;
    public boolean day2On;
    public boolean day3On;
    public boolean day4On;
    public boolean day5On;
    public boolean day6On;
    public boolean day7On;

    /**
     * Writes the default into the field on the first read, so later reads and toString see 480
     * rather than null.
     */
    public final Integer getTime() {
        if (time == null) {
            time = 8 * 60;
        }
        return time;
    }

    public final void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints the raw time field, so it shows null if neither getTime nor setTime has run yet.
        return "ClockSettings{" +
                "isSelected=" + selected +
                ", isOn=" + on +
                ", index=" + index +
                ", remindBefore=" + remindBefore +
                ", time=" + time +
                ", isUpload=" + upload +
                ", day1On=" + day1On +
                ", day2On=" + day2On +
                ", day3On=" + day3On +
                ", day4On=" + day4On +
                ", day5On=" + day5On +
                ", day6On=" + day6On +
                ", day7On=" + day7On +
                ", isDelete=" + delete +
                ", lazyMode=" + lazyMode +
                '}';
    }
}
