// Stand-in for the QQ open SDK's sign-in under its obfuscated name. Sign-in answers, on the main
// looper, with a fixed test identity: login/b(activity, scope, listener) hands the listener the
// token JSON (openid, access_token, expires_in); b() is the session token, a(context) signs out.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import qqauth.AuthToken;

public class c_2 {
    public static final String TEST_OPEN_ID = "qq-test-openid";
    public static final String TEST_ACCESS_TOKEN = "qq-test-token";
    final Handler handler = new Handler(Looper.getMainLooper());
    private AuthToken token = new AuthToken("", "");

    public c_2(String appId, Context context) {
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        token = new AuthToken(TEST_OPEN_ID, TEST_ACCESS_TOKEN);
        try {
            JSONObject answer = new JSONObject().put("openid", TEST_OPEN_ID)
                    .put("access_token", TEST_ACCESS_TOKEN).put("expires_in", "7776000");
            handler.post(() -> listener.onComplete(answer));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    public int b(Activity activity, String scope, IUiListener listener) {
        return login(activity, scope, listener);
    }

    public AuthToken b() {
        return token;
    }

    public void a(Context context) {
        token = new AuthToken("", "");
    }
}
