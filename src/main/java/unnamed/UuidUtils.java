package unnamed;

import java.nio.ByteBuffer;
import java.util.UUID;

/** A UUID as the band reads it: 16 bytes, the most significant long first, big-endian. */
public final class UuidUtils {
    private UuidUtils() {
    }

    public static byte[] toBytes(UUID uuid) {
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }
}
