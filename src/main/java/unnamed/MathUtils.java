package unnamed;

/**
 * Number parsing helpers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** The integer in text, or fallback when text is null or no integer. */
    public static int parseIntOr(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The digits of text in order, e.g. "+86 138-0000" gives "861380000"; null gives "". */
    public static String extractDigits(String text) {
        StringBuilder digits = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (Character.isDigit(text.charAt(i))) {
                    digits.append(text.charAt(i));
                }
            }
        }
        return digits.toString();
    }
}
