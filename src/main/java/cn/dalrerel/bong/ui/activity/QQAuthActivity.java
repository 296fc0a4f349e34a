/*
 * Obtains QQ login data and stores it for the signed-in user. onCreate starts the QQ login unless
 * the SDK already has a valid session, and the login result comes back through onActivityResult,
 * where Tencent.handleResultData hands it to uiListener. BaseUiListener rejects null, non-JSON and
 * empty responses with a toast, and uiListener's onResponse reads the token, expiry and openid,
 * saves them through the user manager and returns RESULT_OK. SDK errors and cancellation return
 * RESULT_CANCELED.
 */
package cn.dalrerel.bong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.QQAuthData;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import unnamed.ToastUtil;

/**
 * qq授权
 */
public class QQAuthActivity extends Activity {

    private Tencent tencent = null;

    public final static String TAG = QQAuthActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        // With a valid session the screen closes without calling setResult, so the caller gets the
        // default RESULT_CANCELED.
        if (!tencent.isSessionValid()) {
            tencent.login(this, "all", uiListener);
        } else {
            finish();
        }
    }

    IUiListener uiListener = new BaseUiListener() {
        @Override
        protected void onResponse(JSONObject json) {
            try {
                // getString throws when a key is missing, and the catch below turns that into a
                // finish with no result set.
                String token = json.getString("access_token");
                String expires = json.getString("expires_in");
                String openId = json.getString("openid");
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                        && !TextUtils.isEmpty(openId)) {

                    QQAuthData qqAuthData = new QQAuthData();
                    qqAuthData.setAccess_token(token);
                    qqAuthData.setExpires_in(expires);
                    qqAuthData.setOpenid(openId);
                    BongApp.getComponent().getUserManager().saveQqAuthData(qqAuthData);

                    QQAuthActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Log.e(TAG, "qq认证出错了 " + "initOpenidAndToken: token "
                            + (TextUtils.isEmpty(token) ? token : "***") + ", expires = " + expires + ", openId = " + openId);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11101 is handled: an OK result goes to the SDK, which calls
        // uiListener, and any other result code closes the screen.
        if (requestCode == 11101) {
            if (resultCode == Activity.RESULT_OK) {
                Tencent.handleResultData(data, uiListener);
            } else {
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // Null, non-JSON or empty responses count as failure: a toast, a log line and finish,
            // with no result set.
            if (null == response || !(response instanceof JSONObject)) {
                ToastUtil.showToast(getString(R.string.auth_fail));
                Log.e(TAG, "BaseUiListener onComplete: " + response);
                finish();
            } else {
                JSONObject jsonResponse = (JSONObject) response;
                if (jsonResponse.length() == 0) {
                    ToastUtil.showToast(getString(R.string.auth_fail));
                    Log.e(TAG, "BaseUiListener onComplete: jsonResponse = " + jsonResponse);
                    finish();
                } else {
                    onResponse(jsonResponse);
                }
            }
        }

        /**
         * Does nothing here; uiListener overrides it with the token handling.
         */
        protected void onResponse(JSONObject jsonObject) {

        }

        @Override
        public void onError(UiError e) {
            Log.e(TAG, "onError: " + e.errorMessage + ",e detail = " + e.errorDetail + ", e code = " + e.errorCode);
            QQAuthActivity.this.setResult(RESULT_CANCELED);
            finish();
        }

        @Override
        public void onCancel() {
            QQAuthActivity.this.setResult(RESULT_CANCELED);
            finish();
        }
    }
}
