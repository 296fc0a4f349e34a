/*
 * Builds styled or formatted text. The two span builders append a second string after a first and
 * style only the second. The three formatters turn second counts into clock or pace strings, using
 * Locale.ENGLISH so the digits are ASCII.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * <b>SpanUtil</b> <br>
 * SpanUtil
 */

public final class SpanUtil {

    public static CharSequence buildColoredSpan(String first, String second, int textSize, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(first);
        // Both spans cover exactly the second part; e.g. "12" followed by "km" styles offsets 2 up
        // to 4.
        int secondStart = builder.length();

        builder.append(second);
        // EXCLUSIVE_EXCLUSIVE leaves text inserted later at either edge unstyled. The
        // single-argument AbsoluteSizeSpan treats textSize as pixels.
        builder.setSpan(new AbsoluteSizeSpan(textSize), secondStart, secondStart + second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), secondStart, secondStart + second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static CharSequence buildSizedSpan(String first, String second, int textSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(first);
        int secondStart = builder.length();

        builder.append(second);
        builder.setSpan(new AbsoluteSizeSpan(textSize), secondStart, secondStart + second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Under one hour gives mm:ss, otherwise hh:mm:ss, with hours not wrapped
     * at 24. 125 → "02:05", 3725 → "01:02:05".
     */
    public static CharSequence formatDuration(long second) {
        int sec = (int) (second % 60);
        second = second / 60;
        int hour = (int) (second / 60);
        int minutes = (int) (second % 60);
        String value;
        if (hour == 0) {
            value = String.format(Locale.ENGLISH, "%02d:%02d", minutes, sec);
        } else {
            value = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, minutes, sec);
        }
        return value;
    }

    public static CharSequence formatPace(long averagePace) {
        // Minutes are not wrapped at 60; e.g. 3725 gives "62'05\"".
        int sec = (int) (averagePace % 60);
        int minute = (int) (averagePace / 60);
        return String.format(Locale.ENGLISH, "%02d'%02d\"", minute, sec);
    }

    public static CharSequence formatHms(long second) {
        // Always three fields, unlike formatDuration, and hours are not wrapped at 24; e.g. 125
        // gives "00:02:05" and 90061 gives "25:01:01".
        int sec = (int) (second % 60);
        second = second / 60;
        int hour = (int) (second / 60);
        int minutes = (int) (second % 60);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, minutes, sec);
    }
}
