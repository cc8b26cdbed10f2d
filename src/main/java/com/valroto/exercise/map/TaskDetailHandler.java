/*
 * Runs on the main thread and reacts to the integer codes that background work posts for
 * SportTaskDetailActivityGaode, reading and changing that activity's fields directly. Most cases
 * first dismiss the loading dialog, then show a toast and update state: 1209 dispatches a share by
 * shareMode, 10006 handles a task submit result, 10001 reports failures by arg1, 10002 and 10007
 * handle upload and update results, 10003 applies a loaded UserProfile, 10004 reports a network
 * failure and 10005 checks external storage. Codes with no case are ignored.
 */
package com.valroto.exercise.map;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.model.UserProfile;

import com.valroto.exercise.R;
import com.valroto.exercise.api.QueryResult;

class TaskDetailHandler extends Handler {
	final SportTaskDetailActivityGaode activity;

	TaskDetailHandler(SportTaskDetailActivityGaode activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1209: {
			// shareMode 4 adds an image to publish, 1 shares to Sina Weibo, 2 to Tencent Weibo and
			// 3 to Weixin; any other value shares nothing, but the dialog below is still
			// dismissed.
			switch (this.activity.shareMode) {
			case 4: {
				this.activity.addImageToPublish();
				break;
			}
			case 1: {
				Log.i("SWeiboBaseActivity", "time2="
						+ System.currentTimeMillis());
				this.activity.shareToSinaWeibo();

				break;
			}
			case 2: {
				this.activity.shareToTencentWeibo();
				break;
			}
			case 3: {
				Log.e("weixinshare", "share to weixin");
				this.activity.shareToWeixin();
				break;
			}
			}
			// Dismissed only when it exists and is showing; the same guard opens most cases below.
			if (this.activity.loadingDialog != null
					&& this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.dismiss();
			}
			break;
		}
		case 10006: {
			if (this.activity.loadingDialog != null
					&& this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.dismiss();
			}
			QueryResult result = (QueryResult) msg.obj;
			// Only status 1 counts as success; a null result goes to the failure toast.
			if ((result != null) && (result.getStatus() == 1)) {
				Toast.makeText(this.activity.context,
						this.activity.getString(R.string.save_to_server_success), Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent();
				// -1 is Activity.RESULT_OK, so the caller sees success with an empty Intent before
				// this screen closes.
				this.activity.setResult(-1, intent);
				this.activity.finish();
			} else {
				Toast.makeText(this.activity.context,
						this.activity.getString(R.string.save_to_server_failed),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 10001: {
			if (this.activity.loadingDialog != null
					&& this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.dismiss();
			}
			// arg1 picks the toast: 10003 login failed, 10002 and 10007 upload failed, 10006 save
			// failed, as TaskDataThread sends on a ServerException; any other arg1 only dismisses
			// the dialog.
			if (msg.arg1 == 10003) {
				Toast.makeText(this.activity.context,
						this.activity.getString(R.string.login_failed), Toast.LENGTH_SHORT)
						.show();
				break;
			} else if (msg.arg1 == 10002) {
				Toast.makeText(this.activity.context,
						this.activity.getString(R.string.upload_sport_failed), Toast.LENGTH_SHORT)
						.show();
				break;
			} else if (msg.arg1 == 10007) {
				Toast.makeText(this.activity.context,
						this.activity.getString(R.string.upload_sport_failed), Toast.LENGTH_SHORT)
						.show();
				break;
			} else if (msg.arg1 == 10006) {
				Toast.makeText(this.activity.context,
						this.activity.getString(R.string.save_to_server_failed),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 10002: {
			if (this.activity.loadingDialog != null
					&& this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.dismiss();
			}
			QueryResult result = (QueryResult) msg.obj;
			if ((result != null) && (result.getStatus() == 1)) {
				// The sport is saved to the local database only while localLoaded is 1; case 10003
				// sets it to 2, after which a successful upload skips this save.
				if (this.activity.localLoaded == 1) {
					this.activity.saveSportToDb();

				}
				Toast.makeText(this.activity.context,
						this.activity.getString(R.string.sport_has_upload_success),
						Toast.LENGTH_SHORT).show();
				// The upload button stays visible while an upload is pending or isUpload is
				// anything but 1, and is hidden only when neither holds.
				if (this.activity.uploadPending
						|| this.activity.isUpload != 1) {
					this.activity.uploadButton.setVisibility(View.VISIBLE);
				} else {
					this.activity.uploadButton.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(this.activity.context,
						this.activity.getString(R.string.upload_sport_failed), Toast.LENGTH_SHORT)
						.show();
			}
			Log.i("上传操作", "上传操作!");
			break;
		}
		// Handles an update result exactly as 10002 handles an upload result; only the log line
		// differs.
		case 10007: {
			if (this.activity.loadingDialog != null
					&& this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.dismiss();
			}
			QueryResult result = (QueryResult) msg.obj;
			if ((result != null) && (result.getStatus() == 1)) {
				if (this.activity.localLoaded == 1) {
					this.activity.saveSportToDb();

				}
				Toast.makeText(this.activity.context,
						this.activity.getString(R.string.sport_has_upload_success),
						Toast.LENGTH_SHORT).show();
				if (this.activity.uploadPending
						|| this.activity.isUpload != 1) {
					this.activity.uploadButton.setVisibility(View.VISIBLE);
				} else {
					this.activity.uploadButton.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(this.activity.context,
						this.activity.getString(R.string.upload_sport_failed), Toast.LENGTH_SHORT)
						.show();
			}
			Log.i("更新操作", "更新操作!");
			break;
		}
		case 10003:
			if (this.activity.loadingDialog != null
					&& this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.dismiss();
			}
			// A non-null profile is applied to the screen, the QQ open id is fetched and
			// localLoaded becomes 2; a null profile only shows a toast, and nothing happens when
			// the activity has no context.
			if (this.activity.context != null) {
				UserProfile userProfile = (UserProfile) msg.obj;
				if (userProfile != null) {
					this.activity.applySportData(userProfile);
					this.activity.fetchQQOpenId();
					this.activity.localLoaded = 2;
				} else {
					Toast.makeText(this.activity.context,
							this.activity.getString(R.string.fetch_user_data_failed),
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 10004: {
			if (this.activity.loadingDialog != null
					&& this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.dismiss();
			}

			Toast.makeText(this.activity.context,
					this.activity.getString(R.string.data_play_error), Toast.LENGTH_SHORT)
					.show();

			break;
		}
		case 10005: {
			// "mounted" is the value of Environment.MEDIA_MOUNTED, so progress is dismissed
			// normally only when external storage is available; otherwise the dialog is dismissed
			// without the isShowing check and a toast reports the missing card.
			if (Environment.getExternalStorageState().equals("mounted")) {
				Log.i("SWeiboBaseActivity", "mMapView 1");
				this.activity.dismissProgress();
			} else {
				if (this.activity.loadingDialog != null) {
					this.activity.loadingDialog.dismiss();
				}
				Toast.makeText(
						this.activity.context,
						this.activity.getString(R.string.cannot_find_sdcard),
						1000).show();

			}
			break;
		}
		}

	}
}
