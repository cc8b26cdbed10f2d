/*
 * Handles the two result messages of the completion screen on the thread that owns this handler.
 * Message 1 carries the upload outcome as a Boolean. It stores that outcome in the activity's
 * uploadState and then calls saveTrainRecord with it. Message 2 carries the local update count
 * and, after a toast, finishes the activity, so the screen closes only once the local save has
 * reported back.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class CompleteHandler extends Handler {

	final TrainCompleteActivity activity;
	
	CompleteHandler(TrainCompleteActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// 上传结果
			Boolean sta = (Boolean) msg.obj;
			Log.e("develop_debug", "sta : " + sta);
			if (sta) {
				activity.uploadState = 1;
				Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT)
						.show();
			} else {
				activity.uploadState = 0;
				Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT)
						.show();
			}
			Log.e("develop_debug",
					"is_upload : " + activity.uploadState);
			// 以当前上传状态在本地保存训练记录
			activity.saveTrainRecord(activity.sessionId, activity.uid, activity.trainId, activity.trainCalorie, activity.trainAction, activity.trainPosition, activity.trainCompletion, activity.trainStartTime, activity.trainEndTime, activity.isTotal, activity.uploadState);
			break;
		case 2:
			// 本地保存结果
			int rs = (Integer) msg.obj;
			if (rs > 0) {
				Toast.makeText(activity,
						"本地保存成功", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(activity,
						"本地保存失败", Toast.LENGTH_SHORT).show();
			}
			activity.finish();
			break;
		default:
			break;
		}
	}

}
