/*
 * Logs in with the "txwb" type using the account and openid held by the activity, which it reaches
 * through UserInfoLoadTask's activity field. On the UI thread it turns the server's status into a
 * session, a PerfectMainActivity launch or an error toast. doInBackground delegates to
 * loginWithTxWeibo and onPostExecute to onTxWeiboLoginResult. On success the task stores the
 * session and marks the app logged in. It then rewrites the "user_login_info" preferences that
 * PostLoginTask reads for the login type, and calls the activity's onLoginSuccess.
 */
package com.valroto.exercise.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.newversion.act.PerfectMainActivity;

class TxWeiboLoginTask extends AsyncTask {

    final UserInfoLoadTask outer;

    TxWeiboLoginTask(UserInfoLoadTask paramUserInfoLoadTask) {
        this.outer = paramUserInfoLoadTask;
    }

    protected QueryResult loginWithTxWeibo(Void[] paramArrayOfVoid) {
        QueryResult localQueryResult = null;
        try {
            // Both the account and the openid must be non-null and non-empty. Otherwise no request
            // is made, what=20 goes to the activity's handler, and the result stays null.
            if (this.outer.activity.tencentWeiboAccount != null && !"".equals(this.outer.activity.tencentWeiboAccount) && this.outer.activity.weiboOpenId != null && !"".equals(this.outer.activity.weiboOpenId))
                localQueryResult = ApiClient.login("txwb", this.outer.activity.tencentWeiboAccount, this.outer.activity.weiboOpenId, 1);
            else
                Message.obtain(this.outer.activity.handler, 20).sendToTarget();
        } catch (ServerException localServerException) {
            // A server error posts what=2 to exceptionHandler and also leaves the result null.
            localServerException.printStackTrace();
            Message.obtain(this.outer.activity.exceptionHandler, 2).sendToTarget();
        }
        return localQueryResult;
    }

    protected void onTxWeiboLoginResult(QueryResult paramQueryResult) {
        // A null result dismisses the loading dialog and shows a failure toast. After the status
        // checks, a data value of "accountOrPwdError" gets its own error toast, and every other
        // outcome gets a general one.
        if (paramQueryResult == null) {
            this.outer.activity.loadingDialog.dismiss();
            Toast.makeText(this.outer.activity, this.outer.activity.getResources().getString(2131296413), Toast.LENGTH_SHORT).show();
        } else if ((paramQueryResult.getStatus() == 0) || (paramQueryResult.getStatus() == 1)) {
            if (paramQueryResult.getStatus() == 1)
                SportsApp.mIsAdmin = true;
            else
                SportsApp.mIsAdmin = false;
            // The session id is the reply data without its first 7 characters. For example, data
            // "abcdefgXYZ" gives the session "XYZ".
            String token = paramQueryResult.getData().substring(7);
            this.outer.activity.app.setSessionId(token);
            this.outer.activity.app.setLogin(true);
            // clear removes every earlier key in "user_login_info" before the account, type and
            // openid are written, so values from another login method do not remain.
            SharedPreferences.Editor editor = this.outer.activity.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.putString("account", this.outer.activity.tencentWeiboAccount);
            editor.putString("weibotype", "txwb");
            editor.putString("open_id", this.outer.activity.weiboOpenId);
            editor.commit();
            // login_way is written through a second editor after the first commit, so the clear
            // above does not remove it.
            editor = this.outer.activity.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit();
            editor.putInt("login_way", 1);
            editor.commit();
            Toast.makeText(this.outer.activity, this.outer.activity.getResources().getString(2131296414), Toast.LENGTH_SHORT).show();
            // onLoginSuccess runs last, after the session id, login flag and preferences are in
            // place.
            this.outer.activity.onLoginSuccess();
        } else if (paramQueryResult.getStatus() == -5) {
            Intent intent = new Intent(this.outer.activity, PerfectMainActivity.class);
            intent.putExtra("comeFrom", "LoginActivity");
            intent.putExtra("weiboType", "txwb");
            intent.putExtra("weiboName", this.outer.activity.tencentWeiboAccount);
            intent.putExtra("token", this.outer.activity.weiboOpenId);
            this.outer.activity.startActivityForResult(intent, 13);
        } else if (paramQueryResult.getStatus() == -10) {
            // Status -10 with null or empty data returns without any toast.
            if (paramQueryResult.getData() == null || "".equals(paramQueryResult.getData())) {
                return;
            }
            String token = paramQueryResult.getData().substring(7);
            Log.i("Firstload", "腾讯微博第一次登陆");
            // With an app present, the stripped data becomes the session and PerfectMainActivity
            // opens with only the "SportMain" source. Unlike the success path, this path neither
            // sets the login flag nor writes preferences.
            if (this.outer.activity.app != null && token != null) {
                this.outer.activity.app.setSessionId(token);
                Intent localIntent1 = new Intent(this.outer.activity, PerfectMainActivity.class);
                localIntent1.putExtra("comeFrom", "SportMain");
                this.outer.activity.startActivityForResult(localIntent1, 13);
            } else {
                this.outer.activity.app.setSessionId("");
                Toast.makeText(this.outer.activity, this.outer.activity.getResources().getString(2131296416), Toast.LENGTH_SHORT).show();
            }
        } else if (paramQueryResult.getData().equals("accountOrPwdError"))
            Toast.makeText(this.outer.activity, this.outer.activity.getResources().getString(2131296415), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this.outer.activity, this.outer.activity.getResources().getString(2131296416), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Object doInBackground(Object[] paramArrayOfObject) {
        return loginWithTxWeibo((Void[]) paramArrayOfObject);
    }

    @Override
    protected void onPostExecute(Object paramObject) {
        onTxWeiboLoginResult((QueryResult) paramObject);
    }
}
