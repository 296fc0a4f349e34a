package unnamed;

import java.util.Locale;

/**
 * Hex text and bytes of the band commands: "2600000010" is the bytes 26 00 00 00 10.
 */
public final class HexUtils {
    private HexUtils() {
    }

    /** Two hex digits a byte; an odd last digit is dropped. */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Upper-case hex, two digits a byte, no separators. */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format(Locale.ENGLISH, "%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }

    /** A request parameter as its plain text. */
    public static String toParam(Object value) {
        return String.valueOf(value);
    }
}
