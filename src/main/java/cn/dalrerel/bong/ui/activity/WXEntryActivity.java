/*
 * Entry point for WeChat callbacks: onCreate hands the intent to MainActivity.wxApi with this
 * activity as handler and finishes at once, and onReq and onResp only log fields of the request or
 * response.
 */
package cn.dalrerel.bong.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "onReq id:" + baseReq.openId + " t:" + baseReq.transaction);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Logs the open id, transaction, error code and error string; nothing else acts on the
        // response.
        Log.d(TAG, "onReq id:" + baseResp.openId + " t:" + baseResp.transaction + " ec:" + baseResp.errCode + " es:" + baseResp.errStr);
    }
}
