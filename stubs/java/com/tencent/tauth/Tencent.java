// Stand-in for the QQ (Tencent Open) SDK, which is not served: login opens the stand-in AuthActivity for result (request code
// 11101), whose answer the app passes to handleResultData; shareToQQ checks that the content it
// is handed exists (the image file, or the link), hands it to QQ (package com.tencent.mobileqq) and
// answers the listener as QQ does: onComplete with ret 0, or onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.open.utils.Global;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        Global.setContext(context);
        return new Tencent(appId);
    }

    /** This stand-in keeps no session: each instance starts signed out. */
    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent(activity, AuthActivity.class)
                .putExtra("client_id", appId).putExtra("scope", scope), 11101);
        return 0;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra("key_response");
        if (response == null) {
            listener.onCancel();
            return false;
        }
        try {
            listener.onComplete(new JSONObject(response));
            return true;
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", response));
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String image = params.getString("imageLocalUrl");
        boolean imageOnly = params.getInt("req_type", 1) == 5;
        if (imageOnly ? image == null || !new File(image).isFile() : TextUtils.isEmpty(params.getString("targetUrl"))) {
            listener.onError(new UiError(-6, "nothing to share", String.valueOf(params)));
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mobileqq").putExtras(params));
        try {
            listener.onComplete(new JSONObject().put("ret", 0));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
    }

    public void releaseResource() {
    }
}
