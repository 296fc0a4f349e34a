// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: without a token it signs the user in first (a new token
// handed to the auth listener), then takes the message and answers, as Weibo does, with the
// "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY" intent to this app: errCode 0, or 2 when
// the message holds nothing to share. handleWeiboResponse hands that answer back.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public final class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Api(appKey);
    }

    private static final class Api implements IWeiboShareAPI {
        private final String appKey;
        private boolean registered;

        Api(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean registerApp() {
            registered = !TextUtils.isEmpty(appKey);
            return registered;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token, WeiboAuthListener listener) {
            if (!registered || request == null) {
                return false;
            }
            // No sign-in page appears: a random UUID is handed over at once as the token, with
            // 2592000 seconds (30 days) to expiry, where the Weibo SDK first shows its web
            // sign-in.
            if (TextUtils.isEmpty(token) && listener != null) {
                Bundle values = new Bundle();
                values.putString("access_token", UUID.randomUUID().toString());
                values.putString("expires_in", "2592000");
                listener.onComplete(values);
            }
            WeiboMultiMessage message = request instanceof SendMultiMessageToWeiboRequest
                    ? ((SendMultiMessageToWeiboRequest) request).multiMessage : null;
            boolean empty = message == null || (message.mediaObject == null
                    && (message.imageObject == null || message.imageObject.imageData == null));
            Intent answer = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY")
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .setPackage(activity.getPackageName())
                    .putExtra("wb_resp_errcode", empty ? 2 : 0)
                    .putExtra("wb_resp_errmsg", empty ? "nothing to share" : null)
                    .putExtra("wb_resp_transaction", request.transaction);
            // The answer comes at once and is always success when anything is attached; with the
            // real SDK it arrives only after the Weibo client returns, and may be cancel (1).
            activity.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra("wb_resp_errcode")) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra("wb_resp_errcode", 2);
            response.errMsg = intent.getStringExtra("wb_resp_errmsg");
            response.transaction = intent.getStringExtra("wb_resp_transaction");
            handler.onResponse(response);
            return true;
        }
    }
}
