/*
 * Background upload of the current photo or voice file. It reads the path, type, task and points
 * from the activity, converts the points to a string, calls the API and posts the outcome. The
 * handler's 10008 case resets the media fields and, on success, marks the uploaded points with the
 * same uploadPoints set here.
 */
package com.valroto.exercise.map;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.util.MapCoordinateConverter;

/**
 * Uploads a photo or voice file and posts 10008 with a Boolean, true when the server took it
 * (status 1).
 */
class UploadMediaFileThread extends Thread {
	final SportingMapActivityGaode activity;

	UploadMediaFileThread(SportingMapActivityGaode sportingMapActivityGaode) {
		activity = sportingMapActivityGaode;
	}

	@Override
	public void run() {
		QueryResult result = null;
		String fileName = null;
		Message msg = Message.obtain();
		// uploadPoints is set before the call so the 10008 handler marks exactly the points that
		// were sent.
		activity.uploadPoints = activity.mediaPoints;
		String pointString = MapCoordinateConverter
				.toPointString(activity.uploadPoints);
		try {
			// The file name is the text after the last slash, so "/sdcard/a/b.amr" gives "b.amr";
			// a path with no slash gives lastIndexOf -1 and keeps the whole string.
			fileName = activity.mediaFilePath
					.substring(activity.mediaFilePath
							.lastIndexOf("/") + 1);
			// Duration is sent as the fixed text "1" and width and height as 0, unlike the video
			// upload, which passes measured values.
			result = ApiClient.uploadSportTaskMedia(activity.sportsApp
					.getSessionId(), activity.sportsApp
					.getSportUser().getUid(),
					activity.taskId, activity.mediaTypeId,
					1 + "", activity.mediaFilePath,
					fileName, pointString, 0, 0,
					activity.sportsApp.mCurMapType);
			Log.i("uploadSportTaskMedia",
					"sessionId = "
							+ activity.sportsApp
									.getSessionId()
							+ ",uid = "
							+ activity.sportsApp
									.getSportUser()
									.getUid()
							+ ",taskID = "
							+ activity.taskId
							+ ",mediaTypeID = "
							+ activity.mediaTypeId
							+ ",mediaFilePath = "
							+ activity.mediaFilePath
							+ ",mediaFileName = "
							+ fileName
							+ ",pointString = "
							+ pointString
							+ "---"
							+ (1 + ""));
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		msg.what = 10008;
		// A caught exception leaves result null, which makes obj false, so the handler shows the
		// failure toast.
		msg
				.obj = result != null && result.getStatus() == 1;
		activity.uploadHandler.sendMessage(msg);

	}
}
