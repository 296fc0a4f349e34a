/*
 * Cuts a UTF-8 byte array to fewer than limit bytes without splitting a multi-byte character. It
 * walks from one lead byte to the next and stops before the first character that would reach the
 * limit.
 */
package unnamed;

import java.util.Arrays;

/**
 * <b>Utf8Util</b> <br>
 * Utf8Util
 */

public final class Utf8Util {

    public static byte[] truncateUtf8(byte[] bytes, int limit) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes == null");
        }

        // A limit of zero or below gives an empty array.
        if (limit <= 0) {
            return new byte[0];
        }

        int now = 0;
        int available = 0;
        while (true) {
            // now advances by the previous character's length. available starts at 0, so the first
            // pass reads index 0.
            now = now + available;
            if (now >= bytes.length) {
                break;
            }
            byte b = bytes[now];
            if ((b & 0b10000000) == 0) {
                available = 1;
            } else if ((b << 2 & 0b10000000) == 0) {
                available = 2;
            } else if ((b << 3 & 0b10000000) == 0) {
                available = 3;
            } else if ((b << 4 & 0b10000000) == 0) {
                available = 4;
            } else {
                // A byte that matches none of these patterns stops the walk, and the result ends
                // just before it.
                available = -1;
            }

            // Uses strict <, so the kept length stays below limit. For example, "abc" with limit 3
            // keeps "ab", and a 3-byte character at offset 0 with limit 3 keeps nothing.
            if (available != -1 && now + available < limit) {
                continue;
            }
            break;
        }

        new StringBuilder("getUtf8OfLimitBytesCount")
                .append(" size:").append(now)
                .append(" bl:").append(bytes.length)
                .append(" l:").append(limit);

        // Returns a new array holding the first now bytes.
        return Arrays.copyOfRange(bytes, 0, now);
    }
}
