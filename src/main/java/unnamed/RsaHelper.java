/*
 * Parses Base64 X.509 RSA public keys and encrypts bytes with RSA/ECB/PKCS1Padding through one
 * lazily created Cipher shared by all callers. encrypt and ensureCipher are synchronized on the
 * class, so calls take turns on that Cipher, which is reinitialised with the caller's key each
 * time. Failures are logged or printed and reported as null rather than thrown.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class RsaHelper {
    private static Cipher cipher;

    private static boolean initCipher() {
        try {
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            Log.e("RSAHelper", "init", e);
            return false;
        }
        return true;
    }

    public static PublicKey parsePublicKey(String publicKey) {
        // If UTF-8 encoding fails, the empty array is kept, generatePublic rejects it, and the
        // method returns null.
        byte[] keyBytes = new byte[0];
        try {
            keyBytes = Base64.decode(publicKey.getBytes("utf-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // generate public key
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance(
                    "RSA");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        PublicKey keyPub = null;
        try {
            keyPub = keyFactory != null ?
                    keyFactory.generatePublic(x509KeySpec) : null;
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return keyPub;
    }

    public synchronized static byte[] encrypt(PublicKey publicKey, byte[] data) {
        if (!ensureCipher()) {
            Log.e("RSAHelper", "encrypt can not initialize RSA Cipher");
            return null;
        }
        if (null == data) {
            Log.e("RSAHelper", "encrypt data null");
            return null;
        }

        try {
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding limits input to the key size in bytes minus 11, for example 117
            // bytes for a 1024-bit key. Longer data makes doFinal throw, which is caught and
            // returns null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            Log.e("RSAHelper", "encrypt", e);
            return null;
        }
    }

    private static synchronized boolean ensureCipher() {
        // A failed initialisation leaves cipher null, so the next call tries again.
        return cipher != null || (initCipher());
    }
}
