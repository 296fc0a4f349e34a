package unnamed;

public final class MathUtils {

    /**
     * Keeps only the digits, e.g. "CN +86" gives "86" and "138 0000 0000" gives "13800000000".
     */
    public static String extractDigits(String str) {
        StringBuilder digits = new StringBuilder();
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (c >= '0' && c <= '9') {
                    digits.append(c);
                }
            }
        }
        return digits.toString();
    }

    /**
     * The integer in str, or defaultValue when str is null or no integer.
     */
    public static int parseIntOr(String str, int defaultValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }
}
