/*
 * Builds parameters for a signed-in user. encrypt adds clientTag, filters the map, signs it with
 * signParams and AES-encrypts it into data. It also sets token to the current user's id,
 * RSA-encrypted with the public key and hex-encoded. oSign is ignored: its setter does nothing and
 * its getter returns null.
 */
package cn.dalrerel.bong.api.params;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.User;

import com.google.gson.annotations.Expose;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;

import unnamed.AppState;
import unnamed.KeyManager;
import unnamed.RsaHelper;
import unnamed.SecurityUtils;

public class LoginedParams extends LoginParams {
    @Expose
    String token;

    @Override
    public void encrypt() {
        // Added before validData so the tag is both signed and encrypted; a null AppState.platform
        // would be dropped by the filter.
        getoData().put("clientTag", AppState.platform);
        validData();
        sign = SecurityUtils.signParams(oData);
        PublicKey key = KeyManager.getBongPublicKey();
        // Reset first so a token from an earlier call does not survive when the key or the user is
        // missing.
        token = null;
        if (key != null) {
            User user = BongApp.getComponent().getUserManager().getUser();
            if (user != null) {
                byte[] es = RsaHelper.encrypt(key, String.valueOf(user.getId()).getBytes());
                // encodeHex with true produces lowercase hex digits.
                token = new String(Hex.encodeHex(es, true));
            }
        }
        data = SecurityUtils.encryptWithAesKey(oData);
    }

    @Override
    public void setoSign(String oSign) {
    }

    @Override
    public String getoSign() {
        return null;
    }

    /**
     * Returns a new map keeping only non-null values; unlike validData it keeps a null key, and
     * null or empty input gives an empty map.
     */
    public static Map<String, String> validParaFilter(Map<String, String> oPara) {
        Map<String, String> sPara = new HashMap<String, String>();
        if (oPara == null || oPara.size() <= 0)
            return sPara;
        for (String key : oPara.keySet()) {
            String value = oPara.get(key);
            if (value != null) {
                sPara.put(key, value);
            }
        }

        return sPara;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
