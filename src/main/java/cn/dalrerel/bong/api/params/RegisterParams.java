/*
 * Builds registration parameters. It signs and AES-encrypts the map, then wraps the result as a
 * JSON object whose "data" holds the ciphertext and whose "key" holds the AES key, RSA-encrypted
 * with the public key and hex-encoded. oSign is ignored, as in the other subclasses.
 */
package cn.dalrerel.bong.api.params;

import android.text.TextUtils;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.json.JSONObject;

import unnamed.KeyManager;
import unnamed.RsaHelper;
import unnamed.SecurityUtils;

public class RegisterParams extends LoginParams {
    @Override
    public void encrypt() {
        // Signed before validData, so the signature is computed over the unfiltered map.
        sign = SecurityUtils.signParams(oData);
        validData();
        data = SecurityUtils.encryptWithAesKey(oData);
        Map<String, String> temp = new HashMap<>();
        PublicKey key = KeyManager.getBongPublicKey();
        // ks is null when no public key is available; otherwise the AES key bytes are
        // RSA-encrypted and written as lowercase hex.
        String ks = key == null ? null : new String(Hex.encodeHex(RsaHelper.encrypt(key, KeyManager.getAesKey().getBytes()), true));
        temp.put("key", ks);
        temp.put("data", data);
        // data is overwritten with the JSON wrapper, so callers receive the envelope rather than
        // the bare ciphertext.
        data = new JSONObject(temp).toString();
    }

    @Override
    public void setoSign(String oSign) {
    }

    @Override
    public String getoSign() {
        return null;
    }

    /**
     * Keeps only entries whose value is neither null nor empty, e.g. {"a":"","b":"x"} becomes
     * {"b":"x"}.
     */
    public static Map<String, String> validParaFilter(Map<String, String> oPara) {
        Map<String, String> sPara = new HashMap<String, String>();
        if (oPara == null || oPara.size() <= 0)
            return sPara;
        for (String key : oPara.keySet()) {
            String value = oPara.get(key);
            if (!TextUtils.isEmpty(value)) {
                sPara.put(key, value);
            }
        }

        return sPara;
    }
}
