/*
 * Background thread that sends the stored access token to OAuthConfig.SINA_TOKEN_INFO_URL. When
 * the owning LoginSession's parseExpireIn gives a value under 3600 for the reply, it sets
 * sinaTokenExpired and clears the stored access info. When no access info is stored, it does
 * nothing.
 */
package com.valroto.exercise.login;

import android.util.Log;

import com.valroto.exercise.OAuthConfig;

import oauth.OAuthClient;
import oauth.OAuthConsumer;
import oauth.OAuthException;
import oauth.OAuthParams;
import sina.AccessInfo;
import sina.AccessInfoStore;

class SinaTokenCheckThread extends Thread {
    final LoginSession owner;

    SinaTokenCheckThread(LoginSession owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {

        AccessInfo accessInfo = AccessInfoStore.load(this.owner.context);

        if (accessInfo != null) {
            // 创建认证
            OAuthConsumer oauthConsumer = new OAuthConsumer(accessInfo.getToken(),
                    accessInfo.getSecret());
            oauthConsumer.getToken();
            // 创建客户端
            OAuthClient oAuthClient = OAuthClient.getInstance();
            oAuthClient.setConsumer(oauthConsumer);
            // 创建参数
            OAuthParams params = new OAuthParams();
            // 设置参数
            params.add("access_token", oAuthClient.getConsumer().getToken());

            String res = "";
            try {
                // On OAuthException, res keeps its initial value and is still passed to
                // parseExpireIn below.
                res = oAuthClient.request(this.owner.context, OAuthConfig.SINA_TOKEN_INFO_URL, params, "POST",
                        oAuthClient.getConsumer());
                Log.d("CheckToken", "res:" + res);
            } catch (OAuthException e) {
                e.printStackTrace();
            }

            // The limit is strict: a parsed 3599 clears the stored info, and 3600 keeps it.
            if (this.owner.parseExpireIn(res) < 3600) {
                // The flag is set on the owning LoginSession before the stored info is cleared.
                this.owner.sinaTokenExpired = true;
                Log.d("CheckToken", "clear sina accessinfo");
                AccessInfoStore.clear(this.owner.context);
            }
        }

    }

}
