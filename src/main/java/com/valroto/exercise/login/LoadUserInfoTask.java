/*
 * Fetches the user's details for the current session in the background, then opens
 * UserEditActivity filled with them and finishes the login screen. PostLoginTask starts this task
 * when a sync is pending. doInBackground delegates to loadUserInfo and onPostExecute to
 * onUserInfoLoaded. If either caught exception leaves the UserDetail null, the task only dismisses
 * the loading dialog and the activity stays open.
 */
package com.valroto.exercise.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;

import app.model.UserDetail;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

class LoadUserInfoTask extends AsyncTask {
    final LoginActivity activity;

    LoadUserInfoTask(LoginActivity activity) {
        this.activity = activity;
    }

    protected UserDetail loadUserInfo(Integer[] paramArrayOfInteger) {
        UserDetail localSportUser = null;
        try {
            localSportUser = ApiClient.getUserDetail(this.activity.app.getSessionId());
        } catch (ServerException localServerException) {
            localServerException.printStackTrace();
            // Only server errors are reported to exceptionHandler, as what=2. Network errors are
            // just printed, and both cases return null.
            SportsApp.eMsg = Message.obtain(this.activity.exceptionHandler, 2);
            SportsApp.eMsg.sendToTarget();
        } catch (NetworkException localNetworkException) {
            localNetworkException.printStackTrace();
        }
        return localSportUser;
    }

    protected void onUserInfoLoaded(UserDetail paramSportUser) {
        // The loading dialog is dismissed whether or not details arrived.
        if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
            this.activity.loadingDialog.dismiss();
        if (paramSportUser != null) {
            Intent localIntent = new Intent(this.activity, UserEditActivity.class);
            localIntent.putExtra("nickname", paramSportUser.getUserName());
            localIntent.putExtra("face", paramSportUser.getAvatarUrl());
            // Sex and birthday come from the app's stored sport user, not from the fetched
            // details. They therefore carry any values PostLoginTask copied from tokenKeyA and
            // tokenValue.
            localIntent.putExtra("sex", this.activity.app.getSportUser().getSex());
            localIntent.putExtra("birthday", this.activity.app.getSportUser().getBirthday());
            localIntent.putExtra("phone", paramSportUser.getPhoneno());
            this.activity.startActivity(localIntent);
            // finish runs after startActivity, so the edit screen takes the login screen's place.
            this.activity.finish();
        }
    }

    @Override
    protected Object doInBackground(Object[] paramArrayOfObject) {
        return loadUserInfo((Integer[]) paramArrayOfObject);
    }

    @Override
    protected void onPostExecute(Object paramObject) {
        onUserInfoLoaded((UserDetail) paramObject);
    }

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
