/*
 * Gives callers several names for the same two conversions in HexUtils, plus one binary-to-hex
 * conversion done here. Each hex-to-bytes method returns the same result for the same input.
 */
package unnamed;

/**
 * The command text helpers under the names their callers use: each hex-to-bytes name goes to
 * HexUtils.hexToBytes.
 */
public final class ParamUtils {
    private ParamUtils() {
    }

    public static byte[] hexToBytes(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static byte[] hexStringToBytes(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static byte[] toBytes(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static byte[] toHex(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static byte[] encode(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static byte[] encodeParams(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static String toHexString(byte[] bytes) {
        return HexUtils.toHexString(bytes);
    }

    /** "00010010" -> "12": binary digits, four to a hex digit, from the left. */
    public static String binaryToHex(String binary) {
        StringBuilder sb = new StringBuilder();
        // A tail shorter than four digits is dropped: "101101" gives "B" from 1011 and loses "01".
        // A character other than 0 or 1 makes Integer.parseInt throw NumberFormatException.
        for (int i = 0; i + 4 <= binary.length(); i += 4) {
            sb.append(Integer.toHexString(Integer.parseInt(binary.substring(i, i + 4), 2)).toUpperCase());
        }
        return sb.toString();
    }

    public static String toParam(Object value) {
        return HexUtils.toParam(value);
    }

    public static String encodeParam(Object value) {
        return HexUtils.toParam(value);
    }
}
