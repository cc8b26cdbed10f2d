/*
 * Background worker for the sport detail screen. It takes a request code as its first parameter
 * and picks one of three server calls. A successful upload or update stores the result on the
 * activity, derives pageNum from distance and calls requestRemoteData. A failure sets isUpload to
 * -1 and posts the request code with the raw result. Request inputs are read from the activity's
 * fields on the background thread, so they must be filled before execute. A null parameter array
 * posts 10004 at once.
 */
package com.valroto.exercise.map;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.utils.DeviceUuidFactory;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import app.model.UserProfile;

/**
 * Runs the add, profile and update calls off the main thread. Results go back as messages on
 * mainHandler, and 10001 with arg1 set means a server error for that request code (or a network
 * error for the profile request).
 */
class SubmitTaskAsyncTask extends AsyncTask {

    final SportTaskDetailActivityGaode activity;

    SubmitTaskAsyncTask(SportTaskDetailActivityGaode activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // One message is obtained up front and reused by the server-error branches and the profile
        // branch; the status and network failure branches obtain a fresh one.
        Message msg = Message.obtain();
        if (params == null) {
            msg.what = 10004;
            activity.mainHandler.sendMessage(msg);
        } else {
            // The first parameter must be an Integer request code; any other code sends no
            // message.
            int what = (Integer) params[0];
            if (what == 10002) {
                QueryResult queryResult = null;
                try {
                    // The upload sends every recorded metric, the route data, the step count, the
                    // map type, a device serial and markCode; the first argument is fixed at 0.
                    queryResult = ApiClient.uploadSportTask(0, activity.sessionId,
                            activity.sportType, activity.swimType, activity.sportDevice,
                            activity.startTime, activity.sportTime, activity.distance,
                            activity.calories, activity.speed, activity.heartRate,
                            activity.latLngData,
                            activity.stepCount,
                            activity.mapType, DeviceUuidFactory.getDeviceSerial(),
                            activity.markCode);
                    // A null result or any status other than 1 counts as failure and is posted as
                    // 10002 with the result attached, which may be null.
                    if (queryResult == null || queryResult.getStatus() != 1) {
                        activity.isUpload = -1;
                        msg = Message.obtain();
                        msg.what = 10002;
                        msg.obj = queryResult;
                        activity.mainHandler.sendMessage(msg);
                    } else {
                        activity.isUpload = 1;
                        // The server's page field becomes the new task id.
                        activity.taskId = queryResult.getPage();
                        // pageNum follows the coin rule used when finishing a sport: 0.7 gives 1,
                        // 0.4 gives 0 and 3.9 gives 3.
                        if (activity.distance < 1) {
                            activity.pageNum = activity.distance > 0.5 ? 1 : 0;
                        } else {
                            activity.pageNum = (int) Math.floor(activity.distance);
                        }
                        // These are set before requestRemoteData and are the values
                        // SportResultHandler forwards to mainHandler.
                        activity.dataClient = queryResult;
                        activity.sportCount = 10002;
                        activity.requestRemoteData();
                        // The app-level handler, when present, gets 123 only after a successful
                        // upload; the update path does not send it.
                        if (activity.app2 != null && activity.app2.getmHandler() != null) {
                            activity.app2.getmHandler().sendEmptyMessage(123);
                        }
                    }
                } catch (ServerException e) {
                    e.printStackTrace();
                    // Server errors post 10001 with the request code in arg1 and leave isUpload
                    // unchanged.
                    msg.what = 10001;
                    msg.arg1 = 10002;
                    activity.mainHandler.sendMessage(msg);
                } catch (NetworkException e) {
                    e.printStackTrace();
                    // A network error on upload is reported like a rejected upload: isUpload
                    // becomes -1 and 10002 is posted with a null result, since the call never
                    // returned.
                    activity.isUpload = -1;
                    msg = Message.obtain();
                    msg.what = 10002;
                    msg.obj = queryResult;
                    activity.mainHandler.sendMessage(msg);
                }
            } else if (what == 10003) {
                try {
                    // The profile lookup uses the current taskId, which a successful upload or
                    // update replaces.
                    UserProfile userResult = ApiClient
                            .getUserInfo(activity.sessionId, activity.uid, activity.taskId);
                    Log.i("UPLOAD_REQUEST", activity.uid + "----"
                            + activity.taskId);
                    msg.what = 10003;
                    msg.obj = userResult;
                    activity.mainHandler.sendMessage(msg);
                } catch (ServerException e) {
                    // isUpload is not changed by profile failures.
                    msg.what = 10001;
                    msg.arg1 = 10003;
                    activity.mainHandler.sendMessage(msg);
                    e.printStackTrace();
                } catch (NetworkException e) {
                    e.printStackTrace();
                    msg.what = 10001;
                    msg.arg1 = 10003;
                    activity.mainHandler.sendMessage(msg);
                }

            } else if (what == 10007) {
                QueryResult queryResult = null;

                try {
                    // The update sends the same metrics as the upload under the existing taskId,
                    // but without swimType, the device serial or markCode.
                    queryResult = ApiClient.updateSportTask(activity.taskId, 0,
                            activity.sessionId, activity.sportType, activity.sportDevice,
                            activity.startTime, activity.sportTime, activity.distance,
                            activity.calories, activity.speed, activity.heartRate,
                            activity.latLngData,
                            activity.stepCount, activity.mapType);
                    // Status 1 means success; the page field again becomes the task id.
                    if (queryResult.getStatus() == 1) {
                        activity.isUpload = 1;
                        activity.taskId = queryResult.getPage();
                        if (activity.distance < 1) {
                            activity.pageNum = activity.distance > 0.5 ? 1 : 0;
                        } else {
                            activity.pageNum = (int) Math.floor(activity.distance);
                        }
                        activity.dataClient = queryResult;
                        activity.sportCount = 10007;
                        activity.requestRemoteData();
                    } else {
                        activity.isUpload = -1;
                        msg = Message.obtain();
                        msg.what = 10007;
                        msg.obj = queryResult;
                        activity.mainHandler.sendMessage(msg);
                    }
                } catch (ServerException e) {
                    e.printStackTrace();
                    msg.what = 10001;
                    msg.arg1 = 10007;
                    activity.mainHandler.sendMessage(msg);
                } catch (NetworkException e) {
                    e.printStackTrace();
                    // Network errors are posted as 10007 with a null result and isUpload -1, the
                    // same as a rejected update.
                    activity.isUpload = -1;
                    msg = Message.obtain();
                    msg.what = 10007;
                    msg.obj = queryResult;
                    activity.mainHandler.sendMessage(msg);
                }
            }
        }
        // Nothing is returned; all results travel as handler messages.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
    }
}
