/*
 * Formats bytes as uppercase hex pairs separated by dashes, prefixed with "(0x) ".
 */
package unnamed;

/**
 * Hex 工具
 */
public final class HexUtil {
    private final static char[] hexDigits = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] target) {
        // Null or empty input gives an empty string, without the prefix.
        if (target == null || target.length == 0) {
            return "";
        }

        // Each byte takes two digits, with one separator between bytes, so the length is 3n-1;
        // e.g. 3 bytes give 8 chars, "0A-FF-10".
        char[] chars = new char[target.length * 3 - 1];
        for (int i = 0; i < target.length; i++) {
            // Masking with 0xFF removes sign extension, so a negative byte still indexes
            // correctly; e.g. -1 becomes 255, which gives "FF".
            int v = target[i] & 0xFF;
            chars[i * 3] = hexDigits[v >>> 4];
            chars[i * 3 + 1] = hexDigits[v & 0x0F];
            if (i != target.length - 1) {
                chars[i * 3 + 2] = '-';
            }
        }

        return "(0x) " + new String(chars);
    }

}
