/*
 * Completes a login after the server has issued a session. It loads the user's details in the
 * background, then on the UI thread stores them, reports the login to YDAgent with a platform
 * name, saves the uid in preferences and decides where the user goes next. onPreExecute shows the
 * timeout dialog, doInBackground delegates to loadSportUser, and onPostExecute passes the result
 * to onSportUserLoaded. The next step depends on two static LoginActivity flags. When
 * hasPendingSync (which JdyLoginTask sets) is true, the task starts a sync and LoadUserInfoTask
 * and leaves the activity open. Otherwise hasPendingLogin guards the navigation or handler
 * notifications before the activity broadcasts its session info and finishes. A null user only
 * dismisses the timeout dialog.
 */
package com.valroto.exercise.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.MainFragmentActivity;
import com.norriro.agent.sdk.android.YDAgent;

import app.model.UserDetail;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

class PostLoginTask extends AsyncTask {
    final LoginActivity activity;

    PostLoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    protected UserDetail loadSportUser(Integer[] paramArrayOfInteger) {
        UserDetail localSportUser1 = null;
        try {
            // The request uses the session id already stored on the app.
            localSportUser1 = ApiClient.getUserDetail(this.activity.app.getSessionId());
        } catch (ServerException localServerException) {
            localServerException.printStackTrace();
            // Server errors post what=2. Network errors post what=1 and also relaunch
            // LoginActivity from the static activityContext. Both leave the result null.
            SportsApp.eMsg = Message.obtain(this.activity.exceptionHandler, 2);
            SportsApp.eMsg.sendToTarget();
        } catch (NetworkException localNetworkException) {
            localNetworkException.printStackTrace();
            SportsApp.eMsg = Message.obtain(this.activity.exceptionHandler, 1);
            SportsApp.eMsg.sendToTarget();
            Intent localIntent = new Intent(LoginActivity.activityContext, LoginActivity.class);
            this.activity.startActivity(localIntent);
        }
        return localSportUser1;
    }

    protected void onSportUserLoaded(UserDetail paramSportUser) {
        if (paramSportUser != null) {
            this.activity.app.setSportUser(paramSportUser);
            // The type saved under "weibotype" in "user_login_info" picks the platform name passed
            // to onUserLogin; TxWeiboLoginTask writes "txwb" there. An absent key gives "", which
            // falls through to the last branch.
            String weiboType = this.activity.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).getString("weibotype", "");
            if ("weixin".equals(weiboType)) {
                YDAgent.appAgent().onUserLogin("WeiXin", new StringBuilder(String.valueOf(paramSportUser.getUid())).toString());
                Log.i("Load_uid", "weixin" + paramSportUser.getUid());
            } else if ("txwb".equals(weiboType)) {
                YDAgent.appAgent().onUserLogin("TengxunWeiBo", new StringBuilder(String.valueOf(paramSportUser.getUid())).toString());
                Log.i("Load_uid", "TengxunWeiBo" + paramSportUser.getUid());
            } else if ("xlwb".equals(weiboType)) {
                YDAgent.appAgent().onUserLogin("SinaWeibo", new StringBuilder(String.valueOf(paramSportUser.getUid())).toString());
                Log.i("Load_uid", "SinaWeibo" + paramSportUser.getUid());
            } else if ("qqzone".equals(weiboType)) {
                YDAgent.appAgent().onUserLogin("QQ", new StringBuilder(String.valueOf(paramSportUser.getUid())).toString());
                Log.i("Load_uid", "QQ" + paramSportUser.getUid());
            } else {
                // An unknown or empty type reports the uid alone, with no platform name.
                YDAgent.appAgent().onUserLogin(new StringBuilder(String.valueOf(paramSportUser.getUid())).toString());
                Log.i("Load_uid", "" + paramSportUser.getUid());
            }
            // The uid is stored as an int under "sportsUid" in the "sprots_uid" preferences.
            // commit writes it synchronously on the UI thread.
            SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("sprots_uid", Context.MODE_PRIVATE).edit();
            localEditor.putInt("sportsUid", paramSportUser.getUid());
            localEditor.commit();
            // Non-empty tokenKeyA and tokenValue from the activity override the birthday and sex
            // on the app's sport user. Null or empty values leave the server's values in place.
            if ((this.activity.tokenKeyA != null) && (!this.activity.tokenKeyA.equals("")))
                this.activity.app.getSportUser().setBirthday(this.activity.tokenKeyA);
            if ((this.activity.tokenValue != null) && (!this.activity.tokenValue.equals("")))
                this.activity.app.getSportUser().setSex(this.activity.tokenValue);
            // The timeout dialog is shown only if it exists, the activity is not finishing and the
            // dialog is not already up. The same guard wraps every show call in this class.
            if ((this.activity.timeoutDialog != null) && (!this.activity.isFinishing()) && (!this.activity.timeoutDialog.isShowing()))
                this.activity.timeoutDialog.show();
            if (!LoginActivity.hasPendingSync) {
                // With no sync pending, only a pass that finds hasPendingLogin false and the app
                // logged in takes the navigation branch, and that branch sets hasPendingLogin. Any
                // other pass just broadcasts and finishes.
                if ((!LoginActivity.hasPendingLogin) && (this.activity.app.isLogin())) {
                    LoginActivity.hasPendingLogin = true;
                    // When LoginOption is true, MainFragmentActivity opens. When it is false, the
                    // app's handlers are notified instead: what=9 to the getmHandler and
                    // getfHandler handlers and what=19 to the main handler.
                    if (this.activity.app.LoginOption) {
                        this.activity.startActivity(new Intent(this.activity, MainFragmentActivity.class));
                    } else {
                        Handler handler = this.activity.app.getmHandler();
                        handler.sendMessage(handler.obtainMessage(9));
                        // The handlers from getfHandler and getMainHandler are skipped when null.
                        Handler fHandler = this.activity.app.getfHandler();
                        if (fHandler != null) {
                            fHandler.sendMessage(fHandler.obtainMessage(9));
                        }
                        Handler mainHandler = this.activity.app.getMainHandler();
                        if (mainHandler != null) {
                            mainHandler.sendMessage(mainHandler.obtainMessage(19));
                        }
                    }
                    // LoginOption becomes true after either branch.
                    this.activity.app.LoginOption = true;
                    this.activity.broadcastSessionInfo();
                    this.activity.finish();
                } else {
                    this.activity.broadcastSessionInfo();
                    this.activity.finish();
                }
            } else {
                // With a sync pending, the activity stays open: the timeout dialog is shown, the
                // sync starts, and LoadUserInfoTask may later open UserEditActivity and finish the
                // activity.
                if ((this.activity.timeoutDialog != null) && (!this.activity.isFinishing()) && (!this.activity.timeoutDialog.isShowing()))
                    this.activity.timeoutDialog.show();
                this.activity.startSyncTask();
                new LoadUserInfoTask(this.activity).execute(new Integer[0]);
                this.activity.broadcastSessionInfo();
            }
        } else {
            if ((this.activity.timeoutDialog != null) && (this.activity.timeoutDialog.isShowing()))
                this.activity.timeoutDialog.dismiss();
        }
    }

    @Override
    protected Object doInBackground(Object[] paramArrayOfObject) {
        return loadSportUser((Integer[]) paramArrayOfObject);
    }

    @Override
    protected void onPostExecute(Object paramObject) {
        onSportUserLoaded((UserDetail) paramObject);
    }

    @Override
    protected void onPreExecute() {
        // Shows the timeout dialog before the fetch starts, under the same guard as the UI-thread
        // path.
        if ((this.activity.timeoutDialog != null) && (!this.activity.isFinishing()) && (!this.activity.timeoutDialog.isShowing()))
            this.activity.timeoutDialog.show();
    }
}
