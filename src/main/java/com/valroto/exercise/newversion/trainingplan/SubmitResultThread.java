/*
 * Uploads the training record on its own thread, then reports to planHandler as message 14 with
 * the Boolean success flag in obj.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ResponseStatus;

/** 提交训练结果 */
class SubmitResultThread extends Thread {
	
	final VideoViewMainActivity activity;
	
	SubmitResultThread(VideoViewMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Message msg = Message.obtain();
		StringBuffer actionsdone = new StringBuffer();
		// Completed action ids are joined with commas, e.g. [3, 7, 9] gives "3,7,9"; an empty list
		// leaves the string empty.
		if(activity.completedActions.size() != 0){
			if (activity.completedActions.size() == 1) {
				actionsdone.append(activity.completedActions.get(0));
			}else {
				for(int i=0; i<activity.completedActions.size(); i++){
					if(i == 0){
						actionsdone.append(activity.completedActions.get(0));
					}else {
						actionsdone.append("," + String.valueOf(activity.completedActions.get(i)));
					}
				}
			}
		}
		// The completion percentage is integer math: 2 of 3 actions gives 2*100/3 = 66.
		ResponseStatus responseStatus = ApiClient.uploadTrainRecord(activity.sportsApp.getSessionId(),
				activity.trainId, activity.elapsedSeconds, activity.calories, actionsdone.toString(), activity.trainName, activity.completedActions.size()*100/activity.actions.size(),
				activity.startTime, activity.endTime, 1, activity.markCode);
		msg.what = 14;
		msg.obj = responseStatus.isSuccess();
		activity.planHandler.sendMessage(msg);
	}
	
}
