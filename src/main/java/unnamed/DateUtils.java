/*
 * Every formatter and parser goes through createFormat, which builds a new SimpleDateFormat with
 * the default locale on each call, so no format object is kept between calls. The many public
 * names are aliases that end in one of four workers: fmt for text output, parseDateTime for input,
 * sameDay for the today and yesterday tests, and add for calendar shifts. Every result follows the
 * default time zone at the moment of the call.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the reports, sync logs and models: "yyyy-MM-dd HH:mm:ss" texts to and from
 * millis, day and time labels, and calendar arithmetic. Times are in the device's time zone; a
 * text that does not parse gives 0.
 */
public class DateUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * A fresh instance each call matters because SimpleDateFormat holds mutable state while it
     * formats or parses, so one shared instance would need locking.
     */
    public static SimpleDateFormat createFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    private static String fmt(String pattern, long millis) {
        return createFormat(pattern).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return fmt(DATE, millis);
    }

    public static String formatDate(Date date) {
        return formatDate(date.getTime());
    }

    public static String formatDay(Date date) {
        return formatDate(date.getTime());
    }

    public static String formatDateTime(long millis) {
        return fmt(DATE_TIME, millis);
    }

    public static String format(long millis) {
        return formatDateTime(millis);
    }

    public static String formatMillis(long millis) {
        return formatDateTime(millis);
    }

    public static String yMdHHmmss(long millis) {
        return formatDateTime(millis);
    }

    public static String formatTime(long millis) {
        return fmt("HH:mm", millis);
    }

    public static String formatTime(Date date) {
        return formatTime(date.getTime());
    }

    /** Day labels of the report charts, such as "05-21". */
    public static String formatShortDate(long millis) {
        return fmt("MM-dd", millis);
    }

    public static String formatDisplayDate(long millis) {
        return formatShortDate(millis);
    }

    public static String formatDayLabel(long millis) {
        return formatShortDate(millis);
    }

    /**
     * Gives the MM-dd day label of formatShortDate, not a clock time.
     */
    public static String formatTimeStr(long millis) {
        return formatShortDate(millis);
    }

    /**
     * SimpleDateFormat is lenient by default, so an out-of-range day such as 30 in February rolls
     * over into March instead of failing; only text that cannot be read at all gives 0, the same
     * value as the epoch instant.
     */
    public static long parseDateTime(String text) {
        try {
            return createFormat(DATE_TIME).parse(text).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static long parseMillis(String text) {
        return parseDateTime(text);
    }

    public static long parseToMillis(String text) {
        return parseDateTime(text);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int currentYear() {
        return getCurrentYear();
    }

    /**
     * Compares the two days as "yyyy-MM-dd" texts, so the time of day in millis never matters;
     * with daysAgo 1, a moment just after midnight yesterday and one just before today both match
     * or not by day alone.
     */
    private static boolean sameDay(long millis, int daysAgo) {
        Calendar day = Calendar.getInstance();
        // Calendar.add on DATE carries over month and year ends, so one day back from the first of
        // a month lands on the last day of the month before.
        day.add(Calendar.DATE, -daysAgo);
        return formatDate(millis).equals(formatDate(day.getTime()));
    }

    public static boolean isToday(long millis) {
        return sameDay(millis, 0);
    }

    public static boolean isToday(Date date) {
        return isToday(date.getTime());
    }

    public static boolean isYesterday(long millis) {
        return sameDay(millis, 1);
    }

    /** The date moved by amount units of the Calendar field. */
    public static Date add(Date date, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Overflow carries into larger fields: adding 90 to MINUTE at 10:45 gives 12:15, and a
        // negative amount moves back the same way.
        c.add(field, amount);
        return c.getTime();
    }

    public static Date addDate(Date date, int field, int amount) {
        return add(date, field, amount);
    }

    public static Date addField(Date date, int field, int amount) {
        return add(date, field, amount);
    }

    public static Date addToDate(Date date, int field, int amount) {
        return add(date, field, amount);
    }

    public static Date shiftDate(Date date, int field, int amount) {
        return add(date, field, amount);
    }

    public static Date shiftMinutes(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }
}
