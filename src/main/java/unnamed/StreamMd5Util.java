/*
 * Computes the MD5 digest of the rest of an InputStream, reading it in 1024-byte chunks until end
 * of stream. The stream is neither reset nor closed, so the caller keeps ownership of it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StreamMd5Util {

    /**
     * Tag.
     */
    private static final String tag = StreamMd5Util.class.getSimpleName();

    public static byte[] computeMd5(InputStream inputStream) throws NoSuchAlgorithmException, IOException {
        MessageDigest digest = MessageDigest.getInstance("MD5");

        byte[] buffer = new byte[1024];
        int len = inputStream.read(buffer, 0, 1024);

        // read returns -1 only at end of stream. A 0-byte read adds nothing to the digest and the
        // loop reads again.
        while (len >= 0) {
            digest.update(buffer, 0, len);
            len = inputStream.read(buffer, 0, 1024);
        }

        return digest.digest();
    }

}
