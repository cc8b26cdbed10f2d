/*
 * Writes a finished session's values into its existing local row on a worker thread and reports
 * the outcome to the completion screen. It only updates, matching the row by user id, start time
 * and the activity's markCode, so a row with those three values must already exist. The count of
 * changed rows goes to the activity's handler as message 2, which that handler treats as success
 * when it is above zero.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.ContentValues;
import android.os.Message;
import android.util.Log;

/**
 * 本地保存训练记录线程.
 */
class PlanLocalSaveThread  extends Thread {

	final TrainCompleteActivity activity;
	// 结束时间
	private final String endTime;
	// 用户Id
	private final int uid;
	// 训练任务ID
	private final int trainId;
	// 训练时长;
	private final int trainTime;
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
	// 是否完成全部训练计划
	private final int isTotal;
	// 是否已经完成上传
	private final int isUpload;
	
	PlanLocalSaveThread(TrainCompleteActivity activity, String endTime, int uid, int trainId,
			int trainTime, double trainCalorie, String trainAction,
			String trainPosition, int trainCompletion, String trainStartTime,
			int isTotal, int isUpload) {
		this.activity = activity;
		this.endTime = endTime;
		this.uid = uid;
		this.trainId = trainId;
		this.trainTime = trainTime;
		this.trainCalorie = trainCalorie;
		this.trainAction = trainAction;
		this.trainPosition = trainPosition;
		this.trainCompletion = trainCompletion;
		this.trainStartTime = trainStartTime;
		this.isTotal = isTotal;
		this.isUpload = isUpload;
	}

	@Override
	public void run() {
		Log.e("develop_debug", "train_endtime : " + endTime);
		// 更新本地训练课程记录
		activity.database = TrainPlanDatabase.getInstance(activity);
		ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("train_id", trainId);
        values.put("traintime", trainTime);
        values.put("train_calorie", trainCalorie);
        values.put("train_action", trainAction);
        values.put("train_position", trainPosition);
        values.put("train_completion", trainCompletion);
        values.put("train_starttime", trainStartTime);
        values.put("train_endtime", endTime);
        values.put("is_total", isTotal);
        values.put("is_upload", isUpload);
        values.put("train_markcode", activity.markCode);
        // sta is false, so the database shows no toast from this worker thread; a result of 0
        // means no row matched the three keys.
        int uRecords = activity.database.updateTrainRecord(values, uid, trainStartTime, false, activity.markCode);
		// Closing clears the helper's cached database handle, so the next call on the shared
		// instance opens a fresh one.
		activity.database.close();
		// 将更新结果发送到主线程
		Message msg = Message.obtain();
		msg.what = 2;
		msg.obj = uRecords;
		activity.handler.sendMessage(msg);
	}

}
