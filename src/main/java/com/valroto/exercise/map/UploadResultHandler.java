/*
 * Receives on the activity's handler thread the results that the upload, delete and listener
 * classes post, keyed by message code. Codes 122 and 123 carry steps and calories, and 10001 to
 * 10003 finish a sport-task upload. Codes 10004 and 10008 finish video and photo or voice uploads,
 * 10006 finishes a delete, and 10009 shows the stopped state. Each result case closes the progress
 * dialog if it is showing and picks a toast from the status.
 */
package com.valroto.exercise.map;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import analytics.Analytics;

import com.valroto.exercise.R;
import com.valroto.exercise.api.QueryResult;

class UploadResultHandler extends Handler{
	final SportingMapActivityGaode activity;
	
	UploadResultHandler(SportingMapActivityGaode sportingMapActivityGaode){
		activity = sportingMapActivityGaode;
	}
	@Override
	public void handleMessage(Message paramMessage) {

		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
			case 122:// 步数
			// Shows the count with the suffix appended, so 350 steps displays "350步数".
			int k = paramMessage.arg1;
			activity.stepsText
					.setText(new StringBuilder(
							String.valueOf(k)).append(
							"步数").toString());
			break;
			case 123:// 卡路里
				int j = paramMessage.arg1;
			break;
			case 10001:// 运动任务提交出错
			{
				// Only non-media uploads change the sport state. A negative sportState is raised
				// to 0 when at least one record exists, before onUploadFinished runs.
				if(!activity.isMedia){
					if(activity.getRecordCount(true)>0 && activity.sportState < 0){
						activity.sportState = 0;
					}
					activity.onUploadFinished();
				}
				if(null != activity.progressDialog && activity.progressDialog.isShowing()){
					activity.progressDialog.dismiss();
				}
				// uploadError is set on every 10001, whether or not the upload was media.
				activity.uploadError = true;
				Toast.makeText(activity.context,
						activity.getString(R.string.upload_failed),
						Toast.LENGTH_SHORT).show();
			}
				break;
			case 10002:// 运动任务提交结果
			{
				if(!activity.isMedia){
					if(activity.getRecordCount(true)>0 && activity.sportState < 0){
						activity.sportState = 0;
					}
					activity.onUploadFinished();
				}
				// A status of 1 means the server accepted the task. A null result, which is
				// possible after a network error, is treated as failure.
				QueryResult result = (QueryResult) paramMessage.obj;
				if (result != null && result.getStatus() == 1) {
					if (!activity.isMedia) {
						Toast.makeText(activity.context,
								activity.getString(R.string.upload_success),
								Toast.LENGTH_SHORT).show();
					}
					Log.i("上传数据", "上传数据---->" + result.getData());
				} else if (!activity.isMedia) {
					// On failure isupload is saved as false. LoginOption then selects which
					// failure message is toasted.
					SharedPreferences.Editor editor = activity.sportPrefs.edit();
					editor.putBoolean("isupload", false);
					editor.commit();
					if(activity.sportsApp.LoginOption){
						Toast.makeText(activity.context,
								activity.getString(R.string.upload_failed),
								Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(activity.context,
								activity.getString(2131296827),
								Toast.LENGTH_SHORT).show();
					}
				}
				// uploadState returns to -1 after every 10002, success or failure.
				activity.uploadState = -1;
				if(null != activity.progressDialog && activity.progressDialog.isShowing()){
					activity.progressDialog.dismiss();
				}
			}
				break;
			case 10003:
			{
				// Unlike 10002, this case is gated on the record count rather than isMedia, so
				// onUploadFinished runs only when records exist.
				if(activity.getRecordCount(true)>0){
					if(activity.sportState < 0){
						activity.sportState = 0;
					}
					activity.onUploadFinished();
				}
				QueryResult result = (QueryResult) paramMessage.obj;
				if (result != null && result.getStatus() == 1) {
					Toast.makeText(activity.context,
							activity.getString(R.string.upload_success),
							Toast.LENGTH_SHORT).show();
					Log.i("上传数据", "上传数据---->" + result.getData());
				}else{
					SharedPreferences.Editor editor = activity.sportPrefs.edit();
					editor.putBoolean("isupload", false);
					editor.commit();
					if(activity.sportsApp.LoginOption){
						Toast.makeText(activity.context,
								activity.getString(R.string.upload_failed),
								Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(activity.context,
								activity.getString(2131296827),
								Toast.LENGTH_SHORT).show();
					}
				}
				activity.uploadState = -1;
				if(null != activity.progressDialog && activity.progressDialog.isShowing()){
					activity.progressDialog.dismiss();
				}
			}
				break;
			case 10004:// 上传视频
			{
				// The media size fields are cleared before the result is read, so the next upload
				// starts from zero even if this one failed.
				activity.mediaDuration = 0;
				activity.mediaWidth = 0;
				activity.mediaHeight = 0;
				QueryResult result = (QueryResult) paramMessage.obj;
				if (result != null) {
					Log.i("UPLOAD_MEDIA",result.toString()+", isMedia="+activity.isMedia);
					if (result.getStatus() == 1) {

						// For media uploads getPage carries the new media id, in the same way the
						// task upload reads the task id from it.
						int mediaID = result.getPage();
						// Marks the points copied by UploadMediaInfoThread, tagged with the
						// current mediaTypeId.
						activity.markMediaUploaded(activity.uploadPoints, activity.mediaTypeId);
						Toast.makeText(activity.context,
								activity.getString(R.string.upload_success), Toast.LENGTH_SHORT).show();
						Log.i("UPLOAD_MEDIA", "mediaID =" + mediaID);
						Analytics.onEvent(activity.context, "uploadmedia", "video");
					} else {
							Toast.makeText(activity.context,
									activity.getString(R.string.upload_failed),
									Toast.LENGTH_SHORT).show();
					}
				} else {
						Toast.makeText(activity.context, activity.getString(R.string.upload_failed_for_nonetwork),
								Toast.LENGTH_SHORT).show();
				}
				if(null != activity.progressDialog && activity.progressDialog.isShowing()){
					activity.progressDialog.dismiss();
				}
			}
				break;
			case 10006:// 删除运动任务
			{
				QueryResult result = (QueryResult) paramMessage.obj;
				if (result != null && result.getStatus() == 1) {
					Log.i("UPLOAD_DELETE", "删除成功！" + result.getData());
				}
			}
			break;
			case 10008:// 上传图片或语音

			{
				// isBack becomes -1 and is saved in a per-user file named "upload_state_" plus
				// uid, for example "upload_state_7".
				activity.mediaDuration = 0;
				activity.mediaWidth = 0;
				activity.mediaHeight = 0;
				activity.isBack = -1;
				SharedPreferences sharedPreferences = activity.context
						.getSharedPreferences(
								"upload_state_"
										+ activity.uid,
								activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences
						.edit();
				editor.putInt("isback",
						activity.isBack);
				editor.commit();
				// obj is the Boolean posted by UploadMediaFileThread, true when the server took the
				// upload.
				Boolean result = (Boolean) paramMessage.obj;

				// The analytics label follows mediaTypeId: 1 is logged as photo, 2 as voice, and
				// any other type logs no event.
				if (result) {
					Log.i("UPLOAD_MEDIA",result.toString()+", isMedia="+activity.isMedia);
					activity.markMediaUploaded(activity.uploadPoints, activity.mediaTypeId);
					Toast.makeText(activity.context,
							activity.getString(R.string.upload_success),
							Toast.LENGTH_SHORT).show();
					if (1 == activity.mediaTypeId) {
						Analytics.onEvent(activity.context, "uploadmedia", "photo");
					} else if (2 == activity.mediaTypeId) {
						Analytics.onEvent(activity.context, "uploadmedia", "voice");
					}
				} else {
					Toast.makeText(activity.context,
							activity.getString(R.string.upload_failed),
							Toast.LENGTH_SHORT).show();

				}
				if(null != activity.progressDialog && activity.progressDialog.isShowing()){
					activity.progressDialog.dismiss();
				}
			}
				break;
			case 10009:
			{
				// The same sportState reset as the upload cases, applied before showSportStopped
				// redraws the stopped state.
				if(activity.getRecordCount(true)>0 && activity.sportState < 0){
					activity.sportState = 0;
				}
				activity.showSportStopped();

			}
				break;
			default:
				break;
			}
		}
}
