/*
 * Uploads the finished sport task in the background. It converts trackPoints to a string and sends
 * the session, type, state, date, length, distance, calories, average speed, heart rate and steps.
 * On status 1 it saves the returned task id, hands the result to the activity and pings the app
 * handler. Every other outcome sets uploadState to -1 and posts 10001 or 10002 to uploadHandler.
 */
package com.valroto.exercise.map;

import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.utils.DeviceUuidFactory;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.util.MapCoordinateConverter;

class UploadSportTaskThread extends Thread {
	final SportingMapActivityGaode activity;

	UploadSportTaskThread(SportingMapActivityGaode sportingMapActivityGaode) {
		activity = sportingMapActivityGaode;
	}

	@Override
	public void run() {
		String pointString = null;
		QueryResult result = null;
		Message message = Message.obtain();
		// With null trackPoints the point string stays null, and the log prints "null".
		if (activity.trackPoints != null) {
			pointString = MapCoordinateConverter.toPointString(activity.trackPoints);
		}
		Log.i("pointString", String.valueOf(pointString));

		try {
			// Speed is distance times 3600 divided by recordLength in floating point, so distance
			// 5 over 1800 gives 10. A recordLength of 0 gives Infinity, or NaN when distance is
			// also 0.
			result = ApiClient.uploadSportTask(activity.sportCategory, activity.sportsApp.getSessionId(),
					activity.sportType, activity.sportState, activity.deviceId, activity.sportDate,
					activity.recordLength, activity.distance, activity.calories, activity.distance * 3600.0
							/ activity.recordLength, activity.heartRate, pointString,
					activity.stepNum, 0, DeviceUuidFactory.getDeviceSerial(),
					activity.recordCallback);
			Log.i("uploadSportTask", "taskID ="
					+ activity.taskId + ",recLen=" + activity.recordLength + ",dis ="
					+ activity.distance + ",con=" + activity.calories + ",speed="
					+ activity.speed + ",stepNum=" + activity.stepNum);
			if (null != result) {
				if (result.getStatus() == 1) {
					activity.uploadState = 1;
					// The returned page is saved as taskId both in memory and in preferences, so
					// the later media uploads and the delete send this id.
					activity.taskId = result.getPage();// 服务器返回的我们定义为运动任务ID
					activity.prefsEditor.putInt("taskID", activity.taskId);
					activity.prefsEditor.commit();
					Log.i("uploadSportTask", "taskID = "
							+ activity.taskId);
					activity.uploadResult = result;
					// On success no message is posted; the result and the code 10002 are left in
					// activity fields for onTaskUploaded to use.
					activity.uploadMessageWhat = 10002;
					activity.onTaskUploaded();
					if (activity.sportsApp != null
							&& activity.sportsApp.getmHandler() != null) {
						activity.sportsApp.getmHandler().sendEmptyMessage(123);
					}
					return;
				}
			}
			// A reply with another status, or a null reply, posts 10002 with that result, and the
			// handler shows the failure toast.
			activity.uploadState = -1;
			message = Message.obtain();
			message.what = 10002;
			message.obj = result;
			activity.uploadHandler.sendMessage(message);
		} catch (ServerException e) {
			e.printStackTrace();
			activity.uploadState = -1;
			// A server exception posts 10001 with no obj. A network exception posts 10002 with a
			// null result and is handled as a failed reply.
			message.what = 10001;
			activity.uploadHandler.sendMessage(message);
		} catch (NetworkException e) {
			e.printStackTrace();
			activity.uploadState = -1;
			message = Message.obtain();
			message.what = 10002;
			message.obj = result;
			activity.uploadHandler.sendMessage(message);
		}
	}

}
