/*
 * Background thread that uploads the current recording and reports through messages to the
 * activity's touchListener handler. Without a session it only posts code 2. Otherwise it posts 4,
 * reads the point string and media type from the intent, and reads the task id from per-user
 * preferences. It then calls ApiClient.uploadSportTaskMedia, stores a link built from the returned
 * data, and posts 1 with the status. Server and network failures post 3 with arg1 1 or 2.
 */
package com.valroto.exercise;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class UploadTask extends Thread {

	final UploadActivity activity;
	
	UploadTask(UploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		QueryResult result = new QueryResult();
		try {
			// An empty or null session id takes the else branch and posts code 2 without
			// uploading.
			if(!"".equals(activity.app.getSessionId()) && activity.app.getSessionId()!=null){
			Message.obtain(activity.touchListener, 4).sendToTarget();
			activity.filePath = activity.getIntent().getExtras().getString("pointStr");
			activity.maxLength = activity.getIntent().getExtras().getInt("mediaTypeID");
			// Preferences are kept per user id; a missing taskID reads as 0.
			SharedPreferences sharedPreferences = activity.getSharedPreferences("sport_state_"
					+ activity.app.getSportUser().getUid(), Context.MODE_PRIVATE);
			activity.imageCount = sharedPreferences.getInt("taskID", 0);
			Log.i("pointString", activity.filePath+"---"+activity.imageCount+"---"+activity.maxLength);
			String uploadFilePath = new StringBuilder("/sdcard/Recording/").append(
					RecordingState.recordFile.getName()).toString();
			// This is the text after the last dot, so a file ending in .mp3 gives "mp3"; with no
			// dot, the whole path is used.
			String mediaFileName = uploadFilePath.substring(uploadFilePath.lastIndexOf(".") +1);
			result = ApiClient.uploadSportTaskMedia(
					activity.app.getSessionId(), 
					activity.app.getSportUser().getUid(),
					activity.imageCount,
					activity.maxLength, 
					String.valueOf(RecordingState.recordSeconds),
					uploadFilePath,
					mediaFileName, 
					activity.filePath, 
					0,
					0,
					activity.app.mCurMapType);
			Log.i("uploadSportTaskMedia", 
					"uid = " +activity.app.getSportUser().getUid() + 
					",taskID = " +activity.imageCount +
					",mediaTypeID = " +activity.maxLength + 
					",durations = " + RecordingState.recordSeconds + 
					",mediaFilePath = " +uploadFilePath +
					",mediaFileName = " +mediaFileName +
					",pointString = " +activity. filePath +
					"---"+1);
			Log.d("upload", result.getStatus() + ":" + result.getData());
			if (result.getData() != null){
				String uploadFilePathStr = result.getData();
				// The data is cut after its first colon; with no colon, indexOf returns -1 and the
				// full string is appended.
				activity.uploadToken = "http://sports.example"+uploadFilePathStr.substring(uploadFilePathStr.indexOf(":") +1);
			}
			Message m = Message.obtain(activity.touchListener, 1);
			m.arg1 = result.getStatus();
			m.sendToTarget();
		} else {
			Message.obtain(activity.touchListener, 2).sendToTarget();
		}
		} catch (ServerException e) {
			e.printStackTrace();
			Message m = Message.obtain(activity.touchListener, 3);
			m.arg1 = 1;
			m.sendToTarget();
		} catch (NetworkException e) {
			e.printStackTrace();
			Message m = Message.obtain(activity.touchListener, 3);
			m.arg1 = 2;
			m.sendToTarget();
		}
	}
}
