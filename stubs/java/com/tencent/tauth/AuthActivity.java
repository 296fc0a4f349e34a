// Stand-in for the QQ (Tencent Open) SDK, which is not served: the QQ sign-in screen. It grants the sign-in at once: it
// answers RESULT_OK with a new access token, its lifetime and an openid, in the JSON that
// Tencent.handleResultData hands to the app's listener. Leaving it with Back answers RESULT_CANCELED.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            JSONObject answer = new JSONObject()
                    .put("ret", 0)
                    .put("openid", UUID.randomUUID().toString().replace("-", "").toUpperCase())
                    .put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase())
                    .put("expires_in", "7776000");
            setResult(RESULT_OK, new Intent().putExtra("key_response", answer.toString()));
        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
