/*
 * Handles the QQ login reply. On completion it shows the loading dialog and copies the openid,
 * access token and expiry from the JSON reply into static OAuthConfig fields. It then requests the
 * user's profile with a QqUserInfoListener that holds this listener. Errors and cancellation do
 * nothing.
 */
package com.valroto.exercise.login;

import org.json.JSONException;
import org.json.JSONObject;

import qqauth.AuthToken;
import qqconnect.UserInfoRequest;

class QqLoginListener implements  com.tencent.tauth.IUiListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity paramLoginActivity) {
        this.activity = paramLoginActivity;
    }

    @Override
    public void onError(com.tencent.tauth.UiError error) {
    }

    @Override
    public void onComplete(Object obj) {
        if ((this.activity.loadingDialog != null) && (!this.activity.loadingDialog.isShowing()))
            this.activity.loadingDialog.show();
        com.tencent.tauth.IUiListener listener = new QqUserInfoListener(this);

        try {
            // A missing key throws JSONException, which is only printed. Fields set before that
            // key keep their new values, and the profile request still runs.
            com.valroto.exercise.OAuthConfig.QZONE_TOKEN_CACHE = ((JSONObject) obj).getString("openid");
            com.valroto.exercise.OAuthConfig.QZONE_ACCESS_TOKEN_KEY = ((JSONObject) obj).getString("access_token");
            com.valroto.exercise.OAuthConfig.QZONE_EXPIRES_IN_KEY = ((JSONObject) obj).getString("expires_in");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AuthToken tokenTemp = this.activity.tencentAuth.b();
        // The profile request is built on the application context, and its reply goes to the
        // listener created above.
        UserInfoRequest infoRequest = new UserInfoRequest(this.activity.getApplicationContext(), tokenTemp);
        infoRequest.request(listener);
    }

    @Override
    public void onCancel() {
    }
}
