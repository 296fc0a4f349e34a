package unnamed;

import com.google.protobuf.ByteString;

/**
 * Folds bytes into a 32-bit value the way CRC-32 does, starting from whatever value holds (the
 * callers seed -1 to derive ids from names), and keeps the last bytes it was given.
 */
public final class BytesHolder {
    public int value;
    public ByteString data = ByteString.EMPTY;

    public void update(byte[] bytes) {
        int crc = value;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc >>> 1) ^ (0xEDB88320 & -(crc & 1));
            }
        }
        value = crc;
    }

    public void setBytes(byte[] bytes) {
        data = ByteString.copyFrom(bytes);
        update(bytes);
    }
}
