/*
 * Encrypts and decrypts strings with a password through one shared JNCryptor AES-256 instance. The
 * binary result travels as lowercase hex text. decrypt undoes encrypt only when both sides use the
 * same password and the same default charset, because getBytes and new String use the platform
 * default.
 */
package unnamed;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;
import org.cryptonode.jncryptor.JNCryptor;

public class AesCrypto {
    public static final String TAG = AesCrypto.class.getSimpleName();
    public static int iterationCount = 100;
    /**
     * Built once when the class loads, from the iterationCount value at that moment, so assigning
     * iterationCount later does not change this cryptor.
     */
    public static JNCryptor cryptor = new AES256JNCryptor(iterationCount);

    /**
     * 加密传的值是String,返回加密的结果也是String(十六进制)
     */
    public static String encrypt(String stringToEncrypt, String key)
            throws CryptorException {
        byte[] encryptionResults = cryptor.encryptData(stringToEncrypt
                .getBytes(), key.toCharArray());
        return new String(Hex.encodeHex(encryptionResults, true));
    }

    /**
     * 解密传的值是String,其实是加密后的内容,如上的返回值,返回值则是加密之前的内容
     */
    public static String decrypt(String stringToEncrypt, String key)
            throws DecoderException, CryptorException {
        if (stringToEncrypt != null && key != null) {
            byte[] ciphertext = Hex.decodeHex(stringToEncrypt.toCharArray());
            return new String(cryptor.decryptData(ciphertext, key.toCharArray()));
        }
        return null;
    }
}
