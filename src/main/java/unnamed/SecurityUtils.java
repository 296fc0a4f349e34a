/*
 * Prepares request parameters for the server in three ways: as JSON encrypted with the bong RSA
 * key from KeyManager, as JSON encrypted with the client AES password, or as an MD5 signature with
 * a secret appended. It also builds a plugin token by RSA-encrypting the current user's id. Every
 * result is hex text. The two parameter-encryption methods return null when encryption fails.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.sdk.BongAlg;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.cryptonode.jncryptor.CryptorException;
import org.json.JSONObject;

public final class SecurityUtils {

    /**
     * 使用手环的密钥对所有数据进行加密
     *
     * @param params 待加密的数据 Map
     * @return 返回加密后的数据
     */
    public static String encryptWithBongKey(Map<String, String> params) {
        String jsonString = new JSONObject(params).toString();
        PublicKey bongKey = KeyManager.getBongPublicKey();
        if (bongKey != null) {
            // RSA encrypts a single block here, so a JSON string longer than the key allows yields
            // null from RsaHelper and null from this method.
            byte[] encryptData = RsaHelper.encrypt(bongKey, jsonString.getBytes());
            if (encryptData != null) {
                char[] hex = Hex.encodeHex(encryptData, true);
                return new String(hex);
            }
        }
        return null;
    }

    /**
     * 使用客户端 AES 密钥对所有数据进行加密
     *
     * @param params 待加密的参数
     * @return 加密后的参数
     */
    public static String encryptWithAesKey(Map<String, String> params) {
        String encryptData = null;
        try {
            String key = KeyManager.getAesKey();
            // A missing stored key is replaced by a newly generated one inside getAesKey, so the
            // first call may also write to storage.
            encryptData = AesCrypto.encrypt(new JSONObject(params).toString(), key);
        } catch (CryptorException e) {
            e.printStackTrace();
        }
        return encryptData;
    }

    /**
     * 签名参数
     *
     * @param params 待签名的参数
     * @return 参数的 MD5 签名
     */
    public static String signParams(Map<String, String> params) {
        String secretA, secretB;
        secretA = BongAlg.ccc();
        Map<String, String> notNullParams = new HashMap<>();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                // 跳过值为 null 的参数和 sign 参数
                if (value != null && !key.equalsIgnoreCase("sign")) notNullParams.put(key, value);
            }
        }
        String parameters = ParamEncoder.joinParams(notNullParams);
        // The secret goes after the joined parameters, and the hash covers their UTF-8 bytes; the
        // hex digest is lowercase.
        secretB = parameters + secretA;
        byte[] utf8bytes = ParamEncoder.toBytes(secretB, "UTF-8");
        return new String(Hex.encodeHex(Md5Util.md5(utf8bytes)));
    }

    /**
     * @return 返回经过 RSA 公钥加密的插件 token
     */
    public static String encryptPluginToken() {
        String PUB_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCI3y5GBqy/S6FrpF/IZVVvsr3uYuCwbjb2ftVkeZryaGlQe/wM9Aum9o4J5Ix3hrEjdUSNZw8Y93O3GOD82LPDXlOlD9qAvWvpJYvUtUb9ojdXAnktxkVASw7hZDM27XVxsyIUPLNxrA5pZCIwUUjDShOW9aAib1h54wuHA7aFCQIDAQAB";
        PublicKey pluginKey = RsaHelper.parsePublicKey(PUB_KEY);
        if (pluginKey == null) {
            Log.e(SecurityUtils.class.getSimpleName(), "encryptPluginToken " + "get plugin key error");
            return null;
        }
        // 获取当前用户的 userId 作为插件的 token
        String token;
        // The user id is encrypted as its decimal text, so 42 is sent as the bytes of "42".
        byte[] encryptTokenBytes = RsaHelper.encrypt(pluginKey, String.valueOf(BongApp.getComponent().getUserManager().getUser().getId()).getBytes());
        char[] encryptToken = Hex.encodeHex(encryptTokenBytes);
        token = new String(encryptToken);
        return token;
    }
}
