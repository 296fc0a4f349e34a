package unnamed;

import java.util.Locale;

/** A time in milliseconds as the eight hex digits of its seconds, as the band commands carry it. */
public final class TimeHexUtils {
    private TimeHexUtils() {
    }

    public static String toHex(long millis) {
        return String.format(Locale.ENGLISH, "%08X", millis / 1000);
    }
}
