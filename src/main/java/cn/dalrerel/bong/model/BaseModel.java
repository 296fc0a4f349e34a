/*
 * Generic server response envelope holding code, message and an encrypted data string, plus a
 * result of type T that callers fill in. decrypt turns data into plain text using AesCrypto and
 * the key from KeyManager. success reports whether code is "0", but first runs checkSecurity. When
 * the user manager asks for a security check, codes 1002 and 5100 make checkSecurity log the user
 * out and open the login screen with a reason message.
 */
package cn.dalrerel.bong.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.activity.LoginAndRegisterActivity;

import com.google.gson.annotations.Expose;

import org.apache.commons.codec.DecoderException;
import org.cryptonode.jncryptor.CryptorException;

import unnamed.AesCrypto;
import unnamed.KeyManager;

public class BaseModel<T> {

    public static final String TAG = BaseModel.class.getSimpleName();

    @Expose
    public String code;
    @Expose
    public String message;
    @Expose
    public String data;
    public T result;

    /**
     * Decrypts data again on every call. A DecoderException, CryptorException or
     * NullPointerException from the call is logged and turned into "", so an empty result can mean
     * either a failure or an empty payload.
     */
    public String decrypt() {
        String decrypt;
        try {
            decrypt = AesCrypto.decrypt(data, KeyManager.getAesKey());
        } catch (DecoderException | CryptorException | NullPointerException e) {
            Log.e(TAG, "decrypt ", e);
            decrypt = "";
        }
        return decrypt;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "code:" + code + "\t message:" + message + "\t result:" + result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Has side effects: before returning, this call can log the user out and start the login
     * activity. It returns true only when code is exactly "0", and a null code gives false.
     */
    public boolean success() {
        checkSecurity();
        return TextUtils.equals("0", code);
    }

    /**
     * Does nothing unless needsSecurityCheck is true. Code 1002 selects the token_expired text and
     * 5100 selects uid_not_match, while any other code leaves msg empty, so no logout happens.
     */
    private void checkSecurity() {
        if (BongApp.getComponent().getUserManager().needsSecurityCheck()) {
            Context context = BongApp.getComponent().getContext();

            String msg = "";
            if (TextUtils.equals("1002", code)) {
                msg = context.getString(R.string.token_expired);
            } else if (TextUtils.equals("5100", code)) {
                msg = context.getString(R.string.uid_not_match);
            }

            if (!TextUtils.isEmpty(msg)) {
                exitDialog(context, msg);
            }
        }
    }

    /**
     * Logs out before navigating, so the login screen opens with the session already cleared.
     */
    private void exitDialog(Context context, String msg) {
        BongApp.getComponent().getUserManager().logout();
        gotoLogo(context, msg);
    }

    private void gotoLogo(Context context, String msg) {
        Intent intent = new Intent();
        intent.setClass(context, LoginAndRegisterActivity.class);
        // The exit_msg extra carries the reason text to LoginAndRegisterActivity.
        intent.putExtra("exit_msg", msg);
        // NEW_TASK is required because the context is not necessarily an Activity. CLEAR_TASK
        // drops the existing back stack, so the user cannot go back to screens from the ended
        // session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
