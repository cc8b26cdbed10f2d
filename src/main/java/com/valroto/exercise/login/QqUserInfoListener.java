/*
 * Handles the QQ profile reply for QqLoginListener. A ret of 100030 shows one toast, posts
 * RetryQqLoginRunnable to the UI thread and returns. Any other reply shows a different toast,
 * caches two profile values in OAuthConfig and then sets LoginActivity.startupFlag. The flag is 2
 * only when both the nickname and the openid cached by QqLoginListener are non-empty, and 1
 * otherwise. With 2, the listener calls tencentAuth and starts a DataSyncThread on the activity's
 * handler.
 */
package com.valroto.exercise.login;

import org.json.JSONObject;

import com.valroto.exercise.OAuthConfig;

class QqUserInfoListener implements com.tencent.tauth.IUiListener {
    final QqLoginListener loginListener;

    QqUserInfoListener(QqLoginListener paramQQLoginListener) {
        this.loginListener = paramQQLoginListener;
    }

    @Override
    public void onError(com.tencent.tauth.UiError error) {
    }

    @Override
    public void onComplete(Object obj) {
        try {
            // ret is read as an int. A reply without it throws JSONException, which is printed,
            // and control goes to the flag check using whatever values OAuthConfig already held.
            if (((JSONObject) obj).getInt("ret") == 100030) {
                android.widget.Toast.makeText(this.loginListener.activity.getApplicationContext(), this.loginListener.activity.getResources().getString(2131296849), android.widget.Toast.LENGTH_SHORT).show();
                Runnable localRunnable = new RetryQqLoginRunnable(this);
                this.loginListener.activity.runOnUiThread(localRunnable);
                return;
            } else {
                android.widget.Toast.makeText(this.loginListener.activity.getApplicationContext(), this.loginListener.activity.getResources().getString(2131296848), android.widget.Toast.LENGTH_SHORT).show();
                // The nickname goes into TENCENT_OPEN_ID_CACHE and the figureurl_qq_2 value into
                // QZONE_OPEN_ID_CACHE. Only the nickname is checked below.
                OAuthConfig.TENCENT_OPEN_ID_CACHE = ((JSONObject) obj).getString("nickname");
                OAuthConfig.QZONE_OPEN_ID_CACHE = ((JSONObject) obj).getString("figureurl_qq_2");
            }
        } catch (org.json.JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        if ((OAuthConfig.TENCENT_OPEN_ID_CACHE == null) || ("".equals(OAuthConfig.TENCENT_OPEN_ID_CACHE)) || (OAuthConfig.QZONE_TOKEN_CACHE == null) || ("".equals(OAuthConfig.QZONE_TOKEN_CACHE))) {
            LoginActivity.startupFlag = 1;
        } else {
            LoginActivity.startupFlag = 2;
        }
        // The sync starts only in the 2 case. With 1, nothing further happens here, and the
        // loading dialog shown by QqLoginListener is left as it is.
        if (LoginActivity.startupFlag == 2) {
            this.loginListener.activity.tencentAuth.a(LoginActivity.activityContext);
            new DataSyncThread(this.loginListener.activity, this.loginListener.activity.handler).start();
        }
    }

    @Override
    public void onCancel() {
    }
}
