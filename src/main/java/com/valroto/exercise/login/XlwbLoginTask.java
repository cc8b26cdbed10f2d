/*
 * Logs in with the stored third-party account name and openId in the background, then on the UI
 * thread either reports failure or completes the login. Without a name or openId, no request is
 * made and the handler gets message 5; a server error goes to the error handler as code 2. A null
 * result or a status other than 0 or 1 hides the progress UI and shows a toast. Success stores the
 * session id, rewrites the saved login preferences and calls onLoginSuccess.
 */
package com.valroto.exercise.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;

// xlwb login
class XlwbLoginTask extends AsyncTask<Void, Void, QueryResult> {
    final WeiboLoginHelper host;
	XlwbLoginTask(WeiboLoginHelper dataSyncThread) {
		this.host = dataSyncThread;
	}

	@Override
	protected QueryResult doInBackground(Void... params) {
		QueryResult userData = null;
		try {
			android.util.Log.e("SportMain", "doInBackground");
			android.util.Log.e("SportMain", "WeiboType.SinaWeibo:"+"xlwb#user_name:"+
					SportMain.userName+"#openId:"+ host.activity.openId);
			if(null!=SportMain.userName&&!"".equals(SportMain.userName)
					&&null!=host.activity.openId&&!"".equals(host.activity.openId)){
				userData = ApiClient.login("xlwb", SportMain.userName, host.activity.openId, 1);
			}else{
				android.os.Message.obtain(host.activity.handler, 5).sendToTarget();
				return userData;
			}
		} catch (com.valroto.exercise.api.ServerException e) {
			e.printStackTrace();
			Message.obtain(host.activity.errorHandler, 2).sendToTarget();
		}

		return userData;
	}

	@Override
	protected void onPostExecute(QueryResult result) {
		// Null here covers both a missing name or openId and a server error, and both end in the
		// generic failure toast.
		if(null == result){
			host.activity.loadingDialog.dismiss();
			host.activity.progressView.setVisibility(View.GONE);
			Toast.makeText(host.activity,
					host.activity.getResources().getString(
							R.string.string_user_login_failed), Toast.LENGTH_SHORT)
					.show();
		
			return;
		}
		if (result == null || (result.getStatus() != 0 && result.getStatus() != 1)) {
			android.util.Log.e("SportMain", "loginfailed");
			host.activity.loadingDialog.dismiss();
			host.activity.progressView.setVisibility(View.GONE);
			// Only reply data equal to accountOrPwdError gets the check-credentials toast; any
			// other data gets the incomplete-account message.
			if("accountOrPwdError".equals(result.getData())){
				Toast.makeText(
						host.activity, 
						host.activity.getResources()
								.getString(
										R.string.string_please_check_your_well_login),
						Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(
						host.activity,
						host.activity.getResources()
								.getString(
										R.string.the_account_is_not_perfect),
						Toast.LENGTH_SHORT).show();
			}
			
			return ;
		} else {
			//isAdmin
			if(result.getStatus() == 1){
				SportsApp.mIsAdmin = true;
			}else{
				SportsApp.mIsAdmin = false;
			}
			android.util.Log.e("SportMain", "loginsuccess");
			// As in the password login, the first seven characters of the reply data are dropped
			// to form the session id.
			host.activity.sportsApp.setSessionId(result.getData().substring(7));
			host.activity.sportsApp.setLogin(true);
			
			SharedPreferences prefs = host.activity.getSharedPreferences(
			          "user_login_info", Context.MODE_PRIVATE);
				      Editor editor = prefs.edit();
				      // clear removes every earlier key in user_login_info before the account,
				      // type and openId are written.
				      editor.clear();
				      editor.putString("account", SportMain.userName);
				      editor.putString("weibotype", "xlwb");
				      editor.putString("open_id", host.activity.openId);
				      editor.commit();
			
			Toast.makeText(
					host.activity,
					host.activity.getResources().getString(
							R.string.string_login_success),
					Toast.LENGTH_SHORT).show();
			host.activity.onLoginSuccess();
		}
	}
}
