package unnamed;

/**
 * Reads the device name out of a BLE advertising record: the complete (0x09) or else the
 * shortened (0x08) local name among its length-type-value structures.
 */
public final class AdvNameParser {
    private AdvNameParser() {
    }

    /** Returns null when the record holds no name or is malformed. */
    public static String parseName(byte[] record) {
        String shortened = null;
        int i = 0;
        while (record != null && i + 1 < record.length) {
            int length = record[i] & 0xFF;
            if (length == 0 || i + 1 + length > record.length) {
                break;
            }
            int type = record[i + 1] & 0xFF;
            if (type == 0x09) {
                return new String(record, i + 2, length - 1);
            }
            if (type == 0x08) {
                shortened = new String(record, i + 2, length - 1);
            }
            i += 1 + length;
        }
        return shortened;
    }
}
