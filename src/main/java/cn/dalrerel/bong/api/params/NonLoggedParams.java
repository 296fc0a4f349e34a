/*
 * Builds parameters for requests made before login. The sign comes from signParams over oData and
 * the data is encrypted with the Bong key; oSign is ignored.
 */
package cn.dalrerel.bong.api.params;

import unnamed.SecurityUtils;

public class NonLoggedParams extends LoginParams {
    private static final String TAG = "NonLoggedParams";

    @Override
    public void encrypt() {
        new StringBuilder("oData = ").append(oData);
        // Signed before validData, so the signature covers the unfiltered map, which may still be
        // null.
        sign = SecurityUtils.signParams(oData);
        new StringBuilder("sign = ").append(sign);
        validData();
        data = SecurityUtils.encryptWithBongKey(oData);
        new StringBuilder("data = ").append(data);
    }
    @Override
    public void setoSign(String oSign) {
    }

    @Override
    public String getoSign() {
        return null;
    }
}
