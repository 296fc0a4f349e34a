/*
 * Number helpers: dp-to-pixel conversion, rounding, and lenient parsing that returns a fixed
 * fallback instead of throwing. Each method is stateless and independent of the others.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import java.math.BigDecimal;

/**
 * 数字类型转换工具
 */
public final class NumberUtil {

    public static int dpToPx(final Context context, final float dpValue) {
        // The cast truncates rather than rounds; e.g. 1.5 dp at density 3.0 gives 4.5, which
        // becomes 4.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Rounds half away from zero. For example, 2.5 gives (25+5)/10 = 3.0, which becomes 3; -2.5
     * gives (-25-5)/10 = -3.0, which becomes -3; and 2.4 gives 2.9, which truncates to 2.
     */
    public static int roundHalfUp(final float sourceValue) {
        if (sourceValue > 0) {
            return (int) ((10 * sourceValue + 5) / 10);
        } else if (sourceValue < 0) {
            return (int) ((10 * sourceValue - 5) / 10);
        }
        // Zero returns 0. NaN also returns 0, because it fails both comparisons.
        return 0;
    }

    public static int toInt(final Object value) {
        int ret;
        if (value instanceof Double) {
            // Doubles and Floats are truncated toward zero; e.g. 3.9 gives 3 and -3.9 gives -3.
            double v = (Double) value;
            ret = (int) v;
        } else if (value instanceof Float) {
            float v = (Float) value;
            ret = (int) v;
        } else if (value instanceof Integer) {
            ret = (Integer) value;
        } else if (value instanceof String) {
            // A String that is not an int throws NumberFormatException here, because this branch
            // has no catch.
            ret = Integer.parseInt(String.valueOf(value));
        } else {
            // Any other type is parsed from its string form, including null, which String.valueOf
            // turns into "null". A parse failure is printed and yields 0; e.g. Long 5 gives 5.
            try {
                ret = Integer.parseInt(String.valueOf(value));
            } catch (Exception ex) {
                ex.printStackTrace();
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Returns defaultValue for malformed input. Integer.parseInt reports null input as
     * NumberFormatException, so null also gives the default.
     */
    public static int parseIntOr(String input, int defaultValue) {
        int value = defaultValue;
        try {
            value = Integer.parseInt(input);
        } catch (NumberFormatException ex) {
            // Nothing to do
        }

        return value;
    }

    public static float parseFloatOrDefault(String input) {
        // Malformed input yields 50. Float.parseFloat reports null as NullPointerException, which
        // this catch does not cover.
        float result = 50f;
        try {
            result = Float.parseFloat(input);
        } catch (NumberFormatException ignored) {

        }
        return result;
    }

    public static Integer parseIntegerOrNull(String input) {
        // Returning null for unparseable input lets callers tell a missing value apart from a real
        // 0.
        Integer result = null;
        try {
            result = Integer.parseInt(input);
        } catch (NumberFormatException ignored) {

        }
        return result;
    }

    public static Float parseFloatOrZero(String input) {
        // Malformed input yields 0. A null input raises NullPointerException from
        // Float.parseFloat.
        Float result = 0f;
        try {
            result = Float.parseFloat(input);
        } catch (NumberFormatException ignored) {

        }
        return result;
    }

    public static float roundToOneDecimal(float input) {
        // new BigDecimal(float) works on the float's exact binary value, so the result depends on
        // how the input is stored; e.g. 2.25f is exact and rounds half-up to 2.3.
        return new BigDecimal(input).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static String extractDigits(String input) {
        // Keeps only ASCII digits; e.g. "a1b2" gives "12". Null or empty input is returned
        // unchanged.
        if (!TextUtils.isEmpty(input)) {
            char[] chars = input.toCharArray();
            char c;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < chars.length; i++) {
                c = chars[i];
                if ((c >= '0') && (c <= '9')) {
                    builder.append(c);
                }
            }
            input = builder.toString();
        }
        return input;
    }
}
