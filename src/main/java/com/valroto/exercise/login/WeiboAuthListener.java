/*
 * Carries a Weibo login from the authorization callback to a profile fetch and then a status post.
 * onComplete(Bundle) saves the token, expiry, remind time and uid in SessionPrefs, sets up the
 * shared OAuthClient and starts UserInfoRequestTask, which calls requestUserInfo in the
 * background. requestUserInfo sends a GET for users/show.json with this object as the
 * RequestListener. onComplete(String) handles that reply: it stores screen_name as the activity's
 * weiboAccount and builds an AccessInfo for WeiboStatusPoster. The uid and accessToken fields link
 * the two callbacks, and the error, exception, failure and cancel callbacks do nothing.
 */
package com.valroto.exercise.login;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import oauth.AuthListener;
import oauth.OAuthClient;
import oauth.OAuthConsumer;
import oauth.OAuthError;
import oauth.OAuthException;
import oauth.OAuthParams;
import oauth.OAuthRequest;
import oauth.OAuthToken;
import oauth.RequestListener;
import weibo.AccessInfo;
import weibo.SessionPrefs;
import weibo.WeiboStatusPoster;

class WeiboAuthListener implements AuthListener, RequestListener {
    final LoginActivity activity;
    /**
     * Set in onComplete(Bundle) to the value read back from SessionPrefs and used later in
     * onComplete(String). It stays empty until the first authorization completes.
     */
    private String accessToken;
    String uid;

    WeiboAuthListener(LoginActivity activity) {
        this.activity = activity;
        this.uid = "";
        this.accessToken = "";
    }

    @Override
    public void onCancel() {
    }

    final void requestUserInfo(OAuthClient paramOAuthClient, String paramString1, OAuthToken paramOAuthToken, String paramString2) {
        // what=20 is posted to the activity's handler before the request is built. This method
        // runs on UserInfoRequestTask's background thread.
        Message.obtain(this.activity.handler, 20).sendToTarget();
        OAuthParams localOAuthParams = new OAuthParams();
        // The token and uid are sent as parameters, and the URL is OAuthClient.SERVER_URL with
        // users/show.json appended.
        localOAuthParams.add("access_token", paramOAuthToken.getToken());
        localOAuthParams.add("uid", paramString2);
        String url = new StringBuilder(String.valueOf(OAuthClient.SERVER_URL)).append("users/show.json").toString();
        new OAuthRequest(paramOAuthClient).request(this.activity.getApplicationContext(), url, localOAuthParams, "GET", this);
    }

    @Override
    public void onComplete(Bundle paramBundle) {
        String str1 = paramBundle.getString("access_token");
        SessionPrefs.saveAccessToken(this.activity, str1);
        // The field takes the token as read back from SessionPrefs, and that value is also the
        // first argument of the OAuthConsumer installed on the shared OAuthClient instance.
        this.accessToken = SessionPrefs.getAccessToken(this.activity);
        OAuthConsumer localOAuthConsumer = new OAuthConsumer(this.accessToken, "YOUR_WEIBO_APP_SECRET");
        OAuthClient localRLWeiboClient = OAuthClient.getInstance();
        localRLWeiboClient.setConsumer(localOAuthConsumer);
        String str2 = paramBundle.getString("expires_in");
        SessionPrefs.saveExpiresIn(this.activity, str2);
        String str3 = paramBundle.getString("remind_in");
        SessionPrefs.saveRemindIn(this.activity, str3);
        this.uid = paramBundle.getString("uid");
        SessionPrefs.saveUid(this.activity, this.uid);
        // The profile request starts only after uid has been set, because UserInfoRequestTask
        // reads it from this object.
        new UserInfoRequestTask(this, localRLWeiboClient).execute(new Void[0]);
    }

    @Override
    public void onComplete(String resp) {
        // The raw response goes to the activity's handler as what=19 before parsing, so the
        // handler receives it even if screen_name is missing.
        Message msg = this.activity.handler.obtainMessage(19, resp);
        this.activity.handler.sendMessage(msg);
        try {
            JSONObject localJSONObject = new JSONObject(resp);
            // A missing screen_name leaves weiboAccount unchanged, and that older value is still
            // used for AccessInfo below.
            this.activity.weiboAccount = localJSONObject.getString("screen_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccessInfo accessInfo = new AccessInfo();
        accessInfo.setUid(this.uid);
        accessInfo.setAccessToken(this.accessToken);
        accessInfo.setAppKey("YOUR_WEIBO_APP_SECRET");
        accessInfo.setUserName(this.activity.weiboAccount);
        WeiboStatusPoster poster = new WeiboStatusPoster(this.activity.activityContext);
        // Sharing happens only when the poster has a client, and the AccessInfo is set after init
        // and before share.
        if (poster.getClient() != null) {
            poster.init();
            poster.setAccessInfo(accessInfo);
            poster.share();
        }
    }

    @Override
    public void onError(OAuthError paramOAuthError) {
    }

    @Override
    public void onException(OAuthException paramOAuthException) {
    }

    @Override
    public void onFailure(OAuthException paramOAuthException) {
    }
}
