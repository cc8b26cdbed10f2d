/*
 * Sends one finished training record to the server on a worker thread and passes the success flag
 * to the completion screen. The flag goes out as message 1 to the activity's handler. That handler
 * stores it as the upload state and only then calls saveTrainRecord, so in this flow the upload
 * result comes before the local save.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ResponseStatus;

/**
 * 将训练任务的运动信息上传到服务器端线程.
 */
class PlanUploadThread extends Thread {
	
	final TrainCompleteActivity activity;
	// 用户sessionId
	private final String sessionId;
	// 用户Id
	private final int uid;
	// 训练任务ID
	private final int trainId;
	// 训练卡路里消耗
	private final double trainCalorie;
	// 训练动作
	private final String trainAction;
	// 训练位置
	private final String trainPosition;
	// 训练完成情况
	private final int trainCompletion;
	// 训练开始时间
	private final String trainStartTime;
	// 训练结束时间
	private final String trainEndTime;
	// 是否完成全部训练计划
	private final int isTotal;
	// 标记码
	private final String markCode;
	
	PlanUploadThread(TrainCompleteActivity activity, String sessionId, int uid, int trainId,
			double trainCalorie, String trainAction, String trainPosition,
			int trainCompletion, String trainStartTime, String trainEndTime,
			int isTotal, String markCode) {
		this.activity = activity;
		this.sessionId = sessionId;
		this.uid = uid;
		this.trainId = trainId;
		this.trainCalorie = trainCalorie;
		this.trainAction = trainAction;
		this.trainPosition = trainPosition;
		this.trainCompletion = trainCompletion;
		this.trainStartTime = trainStartTime;
		this.trainEndTime = trainEndTime;
		this.isTotal = isTotal;
		this.markCode = markCode;
	}

	@Override
	public void run() {
		// 上传训练记录到服务器端
		ResponseStatus result = ApiClient.uploadTrainRecord(
				this.sessionId, this.trainId, activity.trainTime,
				this.trainCalorie, this.trainAction,
				this.trainPosition, this.trainCompletion,
				this.trainStartTime, this.trainEndTime, this.isTotal, this.markCode);
		Log.e("develop_debug", "msg : " + result.getErrorMessage());
		// 将上传结果发送到主线程
		Message msg = Message.obtain();
		msg.what = 1;
		// Autoboxed to a Boolean, which the handler casts back.
		msg.obj = result.isSuccess();
		activity.handler.sendMessage(msg);
	}
}
