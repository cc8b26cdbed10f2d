/*
 * Sends a follow request off the main thread and updates the friend detail screen with the
 * outcome. onPreExecute shows the activity's progress dialog. doInBackground calls
 * ApiClient.follow with the first integer argument. onPostExecute closes the dialog and then,
 * depending on isDelete and the returned status, changes the avatar image, button text, stored
 * follow status and cached follow count before showing a toast.
 */
package com.valroto.exercise.pedometer;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.login.LoginActivity;

 class FriendActionTask extends AsyncTask {
	final PedometerActivity activity;
	private boolean isDelete;
	public FriendActionTask(PedometerActivity detailFriend,boolean isDelete){
		this.activity = detailFriend;
		this.isDelete = isDelete;
	}
	@Override
	protected Object doInBackground(Object... params) {
		// The raw AsyncTask hands over the varargs as an Object array. This cast succeeds only
		// when execute received an Integer array, as AddFriendClickListener passes.
		return sendRequest((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((QueryResult) result);
	}

	@Override
	protected void onPreExecute() {
		if (activity.detailDialog != null
				&& !activity.detailDialog.isShowing()) {
			activity.detailDialog.show();
		}
	}

	protected QueryResult sendRequest(Integer[] params) {
		QueryResult result = null;
		try {
			result = ApiClient.follow(
					activity.app.getSessionId(),
					activity.userId, params[0], 1);
		} catch (ServerException e1) {
			e1.printStackTrace();
		} catch (NetworkException e1) {
			// On a network failure, the login screen is opened from the worker thread and null is
			// returned, so showResult shows the failure toast.
			e1.printStackTrace();
			activity.startActivity(new Intent(
					activity, LoginActivity.class));
		}
		return result;
	}

	protected void showResult(QueryResult result) {
		if (activity.detailDialog != null
				&& activity.detailDialog.isShowing()) {
			activity.detailDialog.dismiss();
		}
		// A null result shows the failure message for the action.
		if (result != null) {
			Log.e("result.getFlag()", result.getStatus()+"");
			Log.e("result", result.toString());
			if (isDelete) {
				// A status of 0 counts as success. Any other status only shows a toast and leaves
				// the cached user, avatar and follow status unchanged.
				if (result.getStatus() == 0) {
					
					// On success, the cached user's follow count rises by one, the avatar and
					// label are swapped, and the detail's follow status becomes 1.
					SportsApp.getInstance().getSportUser().setFollowCounts(SportsApp.getInstance().getSportUser().getFollowCounts()+1);
					activity.avatarView.setImageResource(2130837753);
					activity.friendStateText.setText("删好友");
					activity.detail.setFollowStatus(1);
					Toast.makeText(
							activity,
							activity.getString(2131296519),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							activity,
							activity.getString(2131296720),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				// Success here sets follow status 0 and decrements the stored friend count.
				if (result.getStatus() == 0) {
					SportsApp.getInstance().getSportUser().setFollowCounts(SportsApp.getInstance().getSportUser().getFollowCounts()-1);
					activity.avatarView
							.setImageResource(2130837752);
					activity.friendStateText.setText("加好友");
					activity.detail.setFollowStatus(0);
					Toast.makeText(activity,activity.getString(2131296717), Toast.LENGTH_SHORT).show();
					Log.i("Pedometer", "delete success");
				} else {
					Toast.makeText(activity,activity.getString(2131296718), Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(activity,activity.getString(isDelete ? 2131296720 : 2131296718), Toast.LENGTH_SHORT).show();
		}
	}
}
