/*
 * Computes the 16-byte MD5 digest of a byte array in one pass; if the MD5 algorithm is
 * unavailable, it prints the stack trace and returns null.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    private static final String TAG = Md5Util.class.getSimpleName();

    public static byte[] md5(byte[] data) {
        byte[] bytes = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            bytes = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
