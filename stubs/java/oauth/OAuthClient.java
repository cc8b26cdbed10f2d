// Stand-in for the Sina Weibo SDK's client (relocated package). Sign-in answers, on the main
// looper, with a fixed test account (access_token, expires_in, remind_in, uid); every API request
// is answered with that account's record (id, screen_name, uid, expire_in).
package oauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthClient {
    public static final String SERVER_URL = "https://api.weibo.com/2/";
    public static final String TEST_UID = "1000000001";
    public static final String TEST_ACCESS_TOKEN = "weibo-test-token";
    private static final OAuthClient INSTANCE = new OAuthClient();
    private OAuthConsumer consumer;
    private String appKey;
    private String redirectUrl;

    public static OAuthClient getInstance() {
        return INSTANCE;
    }

    public static String getScope() {
        return "";
    }

    public void setAppInfo(String appKey, String appSecret) {
        this.appKey = appKey;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * No sign-in dialog opens: the listener gets the fixed test account on the main looper even
     * when the app key or redirect URL was never set.
     */
    public void authorize(Activity activity, AuthListener listener) {
        Bundle values = new Bundle();
        values.putString("access_token", TEST_ACCESS_TOKEN);
        values.putString("expires_in", "157679999");
        values.putString("remind_in", "157679999");
        values.putString("uid", TEST_UID);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values));
    }

    public void setConsumer(OAuthConsumer consumer) {
        this.consumer = consumer;
    }

    public OAuthConsumer getConsumer() {
        return consumer;
    }

    public OAuthToken getToken() {
        return consumer;
    }

    public String request(Context context, String url, OAuthParams params, String method, OAuthToken token)
            throws OAuthException {
        // Only the fixed test token passes. A null or any other token fails at once, and no
        // request goes over the network.
        if (token == null || !TEST_ACCESS_TOKEN.equals(token.getToken())) {
            throw new OAuthException("invalid_access_token");
        }
        try {
            // The url, params and method are ignored. id is a JSON number and uid is the same
            // value as a string, 1000000001.
            return new JSONObject().put("id", Long.parseLong(TEST_UID)).put("uid", TEST_UID)
                    .put("screen_name", "Weibo Tester").put("gender", "m").put("expire_in", 157679999).toString();
        } catch (JSONException e) {
            throw new OAuthException(e.getMessage());
        }
    }
}
