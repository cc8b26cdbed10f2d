/*
 * Moves WeiboAuthListener.requestUserInfo off the UI thread. WeiboAuthListener.onComplete(Bundle)
 * creates this task with the configured OAuthClient and executes it. doRequest then passes the
 * client, OAuthClient's scope, the client's token and the owner's uid, and that request gets the
 * owner as its listener. No onPostExecute is defined, and the task's result is always null.
 */
package com.valroto.exercise.login;

import android.os.AsyncTask;

import oauth.OAuthClient;

class UserInfoRequestTask extends AsyncTask {

    final WeiboAuthListener owner;
    private final OAuthClient weibo;

    UserInfoRequestTask(WeiboAuthListener paramLoginActivity, OAuthClient aRLWeiboClient) {
        this.owner = paramLoginActivity;
        this.weibo = aRLWeiboClient;
    }

    protected Void doRequest(Void[] paramArrayOfVoid) {
        // owner.uid is read when the task runs, after onComplete(Bundle) has set it.
        this.owner.requestUserInfo(this.weibo, OAuthClient.getScope(), this.weibo.getToken(), this.owner.uid);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] paramArrayOfObject) {
        return doRequest((Void[]) paramArrayOfObject);
    }
}
