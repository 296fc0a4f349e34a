// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which is not served. A request is refused when
// WeChat (package com.tencent.mm) is not installed, the app is not registered or the message is
// empty; otherwise WeChat "takes" it and answers, as WeChat does, by starting the app's
// <package>.wxapi.WXEntryActivity with the result (errCode 0), which handleIntent hands back.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here, so every call gives the same handle; in the WeChat SDK,
     * passing true makes it verify WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext(), appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private final String appId;
        private boolean registered;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        private boolean weChatInstalled() {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean registerApp(String id) {
            registered = appId == null || appId.equals(id);
            return registered && weChatInstalled();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!registered || req == null || !weChatInstalled()) {
                return false;
            }
            if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req send = (SendMessageToWX.Req) req;
                if (send.message == null || send.message.mediaObject == null || !send.message.mediaObject.checkArgs()) {
                    return false;
                }
            }
            Intent answer = new Intent()
                    .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("wx_resp_errcode", 0)
                    .putExtra("wx_resp_transaction", req.transaction)
                    .putExtra("wx_resp_openid", req.openId);
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("wx_resp_errcode")) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra("wx_resp_errcode", 0);
            resp.errStr = intent.getStringExtra("wx_resp_errstr");
            resp.transaction = intent.getStringExtra("wx_resp_transaction");
            resp.openId = intent.getStringExtra("wx_resp_openid");
            handler.onResp(resp);
            return true;
        }
    }
}
