/*
 * Receives the result of a Weibo share: the launching intent, and any later one delivered to this
 * instance, is passed to MainActivity.weiboApi with this activity as the handler for onResponse.
 */
package cn.dalrerel.bong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class WBShareActivity extends BaseActivity implements IWeiboHandler.Response {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null)
            MainActivity.weiboApi.handleWeiboResponse(getIntent(),  this);
        else
            finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MainActivity.weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Only error code 2 is logged, with its message; every code ends in finish, so the screen
        // closes right after the response.
        switch (baseResp.errCode) {
            case 2:
                Log.d("Weibo", "onResponse " + baseResp.errMsg);
                break;
            default:
                break;
        }
        finish();
    }
}
