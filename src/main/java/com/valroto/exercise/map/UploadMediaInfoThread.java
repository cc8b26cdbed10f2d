/*
 * Background upload of a video file with its duration, width and height. Like the photo path, it
 * copies mediaPoints into uploadPoints first and converts them to a string. It then posts the raw
 * QueryResult as 10004 for the handler to judge.
 */
package com.valroto.exercise.map;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.util.MapCoordinateConverter;

class UploadMediaInfoThread extends Thread {
	final SportingMapActivityGaode activity;

	UploadMediaInfoThread(SportingMapActivityGaode sportingMapActivityGaode) {
		activity = sportingMapActivityGaode;
	}

	@Override
	public void run() {
		QueryResult result = null;
		Message message = Message.obtain();
		// The 10004 handler passes uploadPoints to markMediaUploaded, so the copy must be made
		// before the upload result arrives.
		activity.uploadPoints = activity.mediaPoints;
		String pointString = MapCoordinateConverter
				.toPointString(activity.uploadPoints);

		try {
			// Duration goes as text, for example 12 gives "12". The handler zeroes duration, width
			// and height after every reply.
			result = ApiClient.uploadSportTaskMedia(activity.sportsApp
					.getSessionId(), activity.uid,
					activity.taskId,
					activity.mediaTypeId,
					activity.mediaDuration + "", activity.videoFilePath,
					activity.videoFileName, pointString,
					activity.mediaWidth, activity.mediaHeight,
					activity.sportsApp.mCurMapType);

			Log.i("uploadSportTaskMedia",
					activity.sportsApp.getSessionId()
							+ activity.uid
							+ activity.taskId + activity.mediaTypeId
							+ activity.videoFilePath + activity.videoFileName
							+ pointString + ",时长："
							+ activity.mediaDuration + "----"
							+ activity.mediaWidth + activity.mediaHeight);
		} catch (ServerException e) {
			e.printStackTrace();

		} catch (NetworkException e) {
			e.printStackTrace();

		}

		// After a caught exception obj is null, and the handler then shows the no-network toast
		// instead of the failure toast.
		message.what = 10004;
		message.obj = result;

		activity.uploadHandler.sendMessage(message);

	}
}
