/*
 * Supplies two keys for request encryption. One is the client's AES password, cached from Hawk
 * storage and created on first need. The other is the RSA public key decoded from BongAlg.bbb().
 * Every public method is static synchronized, so the cached fields are read and written under the
 * class lock.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.dalrerel.bong.sdk.BongAlg;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class KeyManager {
    private static String aesKey;
    private static PublicKey bongPublicKey;

    @Nullable
    private static synchronized String fetchAesKey() {
        aesKey = HawkUtil.get("hawk_user_aes_key");
        return aesKey;
    }

    @Nullable
    public static synchronized String getAesKey() {
        if (aesKey == null) fetchAesKey();
        String key = aesKey == null ? "" : aesKey;

        // When no key is stored, a new random key is made and stored, as at login. Returns null
        // only when storing it fails.
        return TextUtils.isEmpty(key) ? generateAesKey() : key;
    }

    @Nullable
    public static synchronized PublicKey getBongPublicKey() {
        // A failed decode is logged and gives null, and the next call tries again because the
        // field stays null.
        if (bongPublicKey == null && !fetchBongPublicKey()) return null;
        return bongPublicKey;
    }

    /**
     * <pre>
     *     包裹在 try catch 中，防止错误崩溃
     * </pre>
     */
    private static boolean fetchBongPublicKey() {
        try {
            // The key text is Base64 of an X.509 SubjectPublicKeyInfo; it is turned into an RSA
            // PublicKey and cached on success.
            byte[] keyBytes = Base64.decode(BongAlg.bbb().getBytes("utf-8"), Base64.DEFAULT);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            bongPublicKey = factory.generatePublic(spec);
            return true;
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException | InvalidKeySpecException e) {
            Log.e("KeyManager", "fetchBongPublicKey", e);
            return false;
        }
    }

    public static synchronized String generateAesKey() {
        StringBuilder buffer = new StringBuilder(16);
        SecureRandom random = new SecureRandom();

        String base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // 16 characters drawn from a 62-character alphabet give 62^16 possible keys, about 95
        // bits.
        for (int i = 0; i < 16; i++) {
            buffer.append(base.charAt(random.nextInt(base.length())));
        }

        String key = buffer.toString();
        boolean stored = HawkUtil.put("hawk_user_aes_key", key);
        // Clearing the cache makes the next getAesKey read the stored value back from Hawk rather
        // than use this copy.
        aesKey = null;

        return stored ? buffer.toString() : null;
    }
}
