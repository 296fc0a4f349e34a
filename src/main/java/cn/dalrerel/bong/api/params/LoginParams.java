/*
 * Holds request parameters as a plain map (oData) and an optional plain signature (oSign), and
 * turns them into the two Gson-exposed fields sign and data when encrypt() runs. Callers fill
 * oData through append, getoData or setoData and then call encrypt before serializing; until then
 * sign and data are null unless set directly. Subclasses reuse the map and validData but replace
 * encrypt with their own signing and encryption steps.
 */
package cn.dalrerel.bong.api.params;

import cn.dalrerel.bong.sdk.BongAlg;

import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

import unnamed.SecurityUtils;

public class LoginParams {
    public static final String TAG = LoginParams.class.getSimpleName();
    @Expose
    String sign;
    @Expose
    String data;
    /**
     * Unencrypted parameters; protected so subclasses read and replace it directly, and not
     * exposed to Gson.
     */
    protected Map<String, String> oData;

    protected String oSign;


    public void encrypt() {
        validData();
        // sign stays null when no oSign was given; validData runs first, so the encrypted data
        // never contains null keys or values.
        sign = oSign == null ? null : BongAlg.en(oSign);
        data = SecurityUtils.encryptWithBongKey(oData);
    }

    /**
     * Replaces oData with a new HashMap holding only entries whose key and value are both
     * non-null, e.g. {"a":"1","b":null} becomes {"a":"1"}; a null oData becomes an empty map.
     */
    protected void validData() {
        Map<String, String> temp = new HashMap<>();
        if (oData == null)
            oData = temp;
        else {
            for (String key : oData.keySet()) {
                if (key!=null&&oData.get(key)!=null)
                    temp.put(key, oData.get(key));
            }
            oData = temp;
        }
    }

    /**
     * Returns this so calls can be chained; null keys or values are accepted here and dropped
     * later by validData.
     */
    public LoginParams append(String k, String v) {
        if (oData == null)
            oData = new HashMap<>();
        oData.put(k, v);
        return this;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getoSign() {
        return oSign;
    }

    public void setoSign(String oSign) {
        this.oSign = oSign;
    }

    /**
     * Creates the map on demand so callers can put into the returned map directly, as
     * LoginedParams.encrypt does.
     */
    public Map<String, String> getoData() {
        if (oData == null)
            oData = new HashMap<>();
        return oData;
    }

    public void setoData(Map<String, String> oData) {
        this.oData = oData;
    }

    @Override
    public String toString() {
        return "sign:" + sign + "\t data:" + data+" oSign:"+oSign+" oData:"+oData;
    }
}
