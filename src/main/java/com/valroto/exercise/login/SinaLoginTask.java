/*
 * Logs in on the server with type "xlwb", LoginActivity.weiboAccount and the activity's
 * weiboOpenId, which LoginHandler sets before starting this task, and handles the answer on the
 * main thread. The background step posts 20 to dialogHandler instead of calling the server when
 * either value is empty, and posts 2 to exceptionHandler on ServerException; both give a null
 * result. Status 0 or 1 stores a login, -5 and -10 open PerfectMainActivity with request code 12,
 * and any other status shows an error toast.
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

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.newversion.act.PerfectMainActivity;

class SinaLoginTask extends AsyncTask<Void, Void, QueryResult> {
    /**
     * The activity, its handlers, its dialog and its app are all reached through this handler.
     */
    final LoginHandler handler;

    SinaLoginTask(LoginHandler handler) {
        this.handler = handler;
    }

    protected QueryResult requestSinaLogin(Void... arg0) {
        QueryResult result = null;
        try {
            // Both values are required, and null and "" count the same; this branch skips the
            // server call completely.
            if (LoginActivity.weiboAccount == null
                    || "".equals(LoginActivity.weiboAccount)
                    || this.handler.activity.weiboOpenId == null
                    || "".equals(this.handler.activity.weiboOpenId)) {

                Message
                        .obtain(this.handler.activity.dialogHandler,
                                20)
                        .sendToTarget();
            } else {

                result = ApiClient.login(
                        "xlwb", LoginActivity.weiboAccount,
                        this.handler.activity.weiboOpenId, 1);
            }
        } catch (ServerException e) {
            e.printStackTrace();
            Message
                    .obtain(this.handler.activity.exceptionHandler,
                            2)
                    .sendToTarget();
        }
        return result;
    }

    protected void handleSinaLoginResult(QueryResult result) {
        // A null result covers both the empty-value path and the exception path; the dialog is
        // hidden only if it is showing.
        if (null == result) {
            if (this.handler.activity.loadingDialog != null
                    && this.handler.activity.loadingDialog.isShowing()) {
                this.handler.activity.loadingDialog.dismiss();
            }
            Toast.makeText(LoginActivity.activityContext,
                    this.handler.activity.getResources().getString(
                            R.string.reset_password_failed),
                    Toast.LENGTH_SHORT).show();
        } else if (result.getStatus() == 0 || result.getStatus() == 1) {

            // Status 1 sets the static SportsApp.mIsAdmin flag and status 0 clears it, so an
            // earlier admin login does not carry over.
            if (result.getStatus() == 1) {
                SportsApp.mIsAdmin = true;
            } else {
                SportsApp.mIsAdmin = false;
            }

            // Drops the first seven characters of the data, so "abcdefgXYZ" gives "XYZ"; data
            // shorter than seven characters throws.
            this.handler.activity.app.setSessionId(result.getData()
                    .substring(7));
            this.handler.activity.app.setLogin(true);
            Log.i("Firstload", "新浪微博第一次登陆");
            SharedPreferences sharedPreferences = this.handler.activity
                    .getSharedPreferences(
                            "user_login_info",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // clear() removes every earlier entry in "user_login_info", including keys that
            // LoginHandler writes for other login types, before this login's values are stored.
            editor.clear();
            editor.putString("account",
                    LoginActivity.weiboAccount);
            editor.putString("weibotype", "xlwb");
            editor.putString("open_id",
                    this.handler.activity.weiboOpenId);
            editor.commit();
            // Opens the same "user_login_info" file again and adds login_way 1 in a second commit.
            SharedPreferences sharedPreferences1 = this.handler.activity
                    .getSharedPreferences("user_login_info",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor mobileLoginEditor = sharedPreferences1
                    .edit();
            mobileLoginEditor.putInt("login_way",
                    1);
            mobileLoginEditor.commit();
            Toast.makeText(LoginActivity.activityContext,
                    this.handler.activity.getResources().getString(
                            R.string.login_successful), Toast.LENGTH_SHORT)
                    .show();
            // Runs after both commits, so the stored login exists when the success path starts.
            this.handler.activity.onLoginSuccess();
        } else {
            if (result.getStatus() == -5) {
                Toast.makeText(
                        this.handler.activity,
                        this.handler.activity.getResources()
                                .getString(R.string.no_valid_user_info),
                        Toast.LENGTH_SHORT).show();

                // Sends the account, the open id as "token" and the type "xlwb"; the result comes
                // back with request code 12.
                Intent myIntent = new Intent(
                        this.handler.activity, PerfectMainActivity.class);
                myIntent.putExtra("comeFrom", "LoginActivity");
                myIntent.putExtra("weiboType", "xlwb");
                myIntent.putExtra("weiboName", LoginActivity.weiboAccount);
                myIntent.putExtra("token",
                        this.handler.activity.weiboOpenId);
                this.handler.activity.startActivityForResult(
                        myIntent,
                        12);
            } else if (result.getStatus() == -10) {

                // -10 carries a session id in the data; with empty or null data nothing happens,
                // not even a toast.
                if (result.getData() != null && !"".equals(result.getData())) {

                    String sessionId = result.getData().substring(7);
                    if (this.handler.activity.app != null && sessionId != null) {
                        this.handler.activity.app.setSessionId(sessionId);
                        Intent myIntent3 = new Intent(
                                this.handler.activity,
                                PerfectMainActivity.class);
                        myIntent3.putExtra("comeFrom", "SportMain");
                        this.handler.activity.startActivityForResult(myIntent3,
                                12);
                    } else {
                        this.handler.activity.app.setSessionId("");
                        Toast.makeText(
                                this.handler.activity,
                                this.handler.activity.getResources().getString(
                                        R.string.login_error),
                                Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                // Compares the data with the literal "accountOrPwdError" to choose the specific
                // toast over the generic login error.
                if (result.getData().equals("accountOrPwdError")) {
                    Toast.makeText(
                            LoginActivity.activityContext,
                            this.handler.activity.getResources().getString(
                                    R.string.accountOrPwdError),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(
                            LoginActivity.activityContext,
                            this.handler.activity.getResources().getString(
                                    R.string.login_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    protected QueryResult doInBackground(Void... params) {
        return requestSinaLogin(params);
    }

    protected void onPostExecute(QueryResult result) {
        handleSinaLoginResult(result);
    }
}
