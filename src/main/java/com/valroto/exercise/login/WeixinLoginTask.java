/*
 * Finishes a WeChat login by calling the server login API off the UI thread and then acting on the
 * returned status. It reaches the login activity through its owning user-info task's access-token
 * task, reading the WeChat account name there and the open id from a static on LoginActivity.
 * Status 0 or 1 logs the user in, records admin rights and saves the login info to shared
 * preferences. Status -5 or -10 opens the profile completion screen with request code 11, and any
 * other status shows an error toast.
 */
package com.valroto.exercise.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.newversion.act.PerfectMainActivity;

class WeixinLoginTask extends AsyncTask {
    QueryResult result = null;
    final UserInfoTask owner;

    WeixinLoginTask(UserInfoTask ownerTask)
    {
      this.owner = ownerTask;
    }

    protected QueryResult login(Void[] params)
    {
      try {
    	 this.result = ApiClient.login("weixin", this.owner.accessTokenTask.activity.wechatAccount, LoginActivity.wechatOpenId, 1);
      } catch (ServerException e) {
    	  e.printStackTrace();
      }
      return this.result;
    }

    protected void handleResult(QueryResult queryResult)
    {
      String sessionId = null;
      // A null result covers both a server error and any exception swallowed in login.
      if (queryResult == null) {
    	  if ((this.owner.accessTokenTask.activity.loadingDialog != null) && (this.owner.accessTokenTask.activity.loadingDialog.isShowing())) {
    		  this.owner.accessTokenTask.activity.loadingDialog.dismiss();
    	  }
    	  Toast.makeText(this.owner.accessTokenTask.activity, this.owner.accessTokenTask.activity.getResources().getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
      } else {
          // The dialog is dismissed here for every non-null result, before the status is checked.
          if ((this.owner.accessTokenTask.activity.loadingDialog != null) && (this.owner.accessTokenTask.activity.loadingDialog.isShowing())) {
              this.owner.accessTokenTask.activity.loadingDialog.dismiss();
          }
          // Status 1 marks the user as admin and 0 as a regular user; both count as a successful
          // login.
          if ((queryResult.getStatus() == 0) || (queryResult.getStatus() == 1))
          {
        	  if (queryResult.getStatus() == 1) {
            	  SportsApp.mIsAdmin = true;
              } else {
            	  SportsApp.mIsAdmin = false;
              }
              sessionId = "";
              // Keeps everything after the first 7 characters of the data as the session id; empty
              // data leaves the session id empty.
              if ((queryResult != null) && (!"".equals(queryResult.getData()))) {
        	       sessionId = queryResult.getData().substring(7);
        	  }
              Log.i("Firstload", "微信第一次登陆");
              Log.e("LoginActivity", "session_id");
              this.owner.accessTokenTask.activity.app.setSessionId(sessionId);
              this.owner.accessTokenTask.activity.app.setLogin(true);
              SharedPreferences.Editor editor = this.owner.accessTokenTask.activity.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit();
              // Clearing first removes keys from an earlier login type, so only the WeChat keys
              // remain.
              editor.clear();
              editor.putString("account", this.owner.accessTokenTask.activity.wechatAccount);
              editor.putString("weibotype", "weixin");
              editor.putString("open_id", LoginActivity.wechatOpenId);
              // commit writes synchronously, so the saved login is on disk before onLoginSuccess
              // runs.
              editor.commit();
              Toast.makeText(this.owner.accessTokenTask.activity, this.owner.accessTokenTask.activity.getResources().getString(R.string.login_sucess), Toast.LENGTH_SHORT).show();
              this.owner.accessTokenTask.activity.onLoginSuccess();
              // The pending flag is cleared only on this success path; the -5, -10 and error
              // branches leave it as it was.
              LoginActivity.isWechatAuthPending = false;
          }
          else if (queryResult.getStatus() == -5) {
        	  if ((this.owner.accessTokenTask.activity.loadingDialog != null) && (this.owner.accessTokenTask.activity.loadingDialog.isShowing())) {
        		  this.owner.accessTokenTask.activity.loadingDialog.dismiss();
        	  }
        	  Intent mIntent = new Intent(this.owner.accessTokenTask.activity, PerfectMainActivity.class);
        	  mIntent.putExtra("comeFrom", "LoginActivity");
        	  mIntent.putExtra("weiboType", "weixin");
        	  mIntent.putExtra("weiboName", this.owner.accessTokenTask.activity.wechatAccount);
        	  mIntent.putExtra("token", LoginActivity.wechatOpenId);
        	  this.owner.accessTokenTask.activity.startActivityForResult(mIntent, 11);
          } else if (queryResult.getStatus() == -10) {
              if ((this.owner.accessTokenTask.activity.loadingDialog != null) && (this.owner.accessTokenTask.activity.loadingDialog.isShowing())) {
                  this.owner.accessTokenTask.activity.loadingDialog.dismiss();
              }
              // With no data nothing more happens: the dialog is already gone and no message is
              // shown.
              if ((queryResult.getData() == null) || ("".equals(queryResult.getData()))) return;
              sessionId = queryResult.getData().substring(7);
              if ((this.owner.accessTokenTask.activity.app == null) || (null == sessionId)) {
            	  this.owner.accessTokenTask.activity.app.setSessionId("");
                  Toast.makeText(this.owner.accessTokenTask.activity, this.owner.accessTokenTask.activity.getResources().getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
            	  return;
              }
           
              // Unlike status 0 or 1, this stores the session but neither marks the app logged in
              // nor saves the login preferences.
              this.owner.accessTokenTask.activity.app.setSessionId(sessionId);
              Intent mIntent = new Intent(this.owner.accessTokenTask.activity, PerfectMainActivity.class);
              mIntent.putExtra("comeFrom", "SportMain");
              this.owner.accessTokenTask.activity.startActivityForResult(mIntent, 11);
          } else {
              // The data string picks the message: accountOrPwdError gets its own text, and
              // anything else gets the generic failure text.
              if (queryResult.getData().equals("accountOrPwdError")) {
            	  Toast.makeText(this.owner.accessTokenTask.activity, this.owner.accessTokenTask.activity.getResources().getString(R.string.account_or_pwd_error), Toast.LENGTH_SHORT).show();
              } else {
            	  Toast.makeText(this.owner.accessTokenTask.activity, this.owner.accessTokenTask.activity.getResources().getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
              }
          }
      }
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
      return login((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
      handleResult((QueryResult)result);
    }
}
