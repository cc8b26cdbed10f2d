/*
 * Shows the summary of a finished workout and saves its record. onCreate copies each TrainResult
 * field out of the intent extra, shows time, action count and calories, and starts PlanSummaryTask
 * with the mark code. Time shows as whole minutes because the seconds are integer-divided: 119 s
 * shows 1分钟. A tap on OK uploads through PlanUploadThread when the app reports a network;
 * otherwise it saves the local record at once with isUpload 0.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.util.FormatUtil;

/**
 * 训练完成：显示本次训练的时长、动作数和卡路里，确定后上传记录并更新本地记录.
 */
public class TrainCompleteActivity extends Activity implements View.OnClickListener {

	SportsApp app;
	TrainPlanDatabase database;
	Handler handler = new CompleteHandler(this);
	String sessionId;
	int uid;
	int trainId;
	int trainTime;
	double trainCalorie;
	String trainAction;
	String trainPosition;
	int trainCompletion;
	String trainStartTime;
	String trainEndTime;
	int isTotal;
	String markCode;
	int uploadState = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_complete);
		app = (SportsApp) getApplication();
		TrainResult result = (TrainResult) getIntent().getSerializableExtra("TrainResultsInfo");
		sessionId = result.getSessionId();
		// The uid comes from the logged-in user in the application, not from the result.
		uid = app.getSportUser().getUid();
		trainId = result.getTrainId();
		trainTime = result.getDuration();
		trainCalorie = result.getCalories();
		trainAction = result.getActionList();
		trainPosition = result.getTrainName();
		trainCompletion = result.getCompletion();
		trainStartTime = result.getStartTime();
		trainEndTime = result.getEndTime();
		isTotal = result.getType();
		markCode = result.getMarkCode();
		((TextView) findViewById(R.id.train_time)).setText(trainTime / 60 + "分钟");
		((TextView) findViewById(R.id.train_actionnum)).setText(
				getIntent().getIntExtra("train_actionList", 0) + "个动作");
		((TextView) findViewById(R.id.train_cal)).setText(FormatUtil.format(trainCalorie) + "Cal");
		findViewById(R.id.train_bt_ok).setOnClickListener(this);
		new PlanSummaryTask(this, markCode).execute();
	}

	/** Uploads the record when there is a network; the local row is then updated either way. */
	@Override
	public void onClick(View v) {
		// The network is checked at tap time, not at creation.
		if (app.isOpenNetwork()) {
			new PlanUploadThread(this, sessionId, uid, trainId, trainCalorie, trainAction,
					trainPosition, trainCompletion, trainStartTime, trainEndTime, isTotal, markCode).start();
		} else {
			// The last argument 0 marks the record as not uploaded.
			saveTrainRecord(sessionId, uid, trainId, trainCalorie, trainAction, trainPosition,
					trainCompletion, trainStartTime, trainEndTime, isTotal, 0);
		}
	}

	/** Stores the record with its upload state in the row the training screen wrote. */
	final void saveTrainRecord(String sessionId, int uid, int trainId, double trainCalorie,
			String trainAction, String trainPosition, int trainCompletion, String trainStartTime,
			String trainEndTime, int isTotal, int isUpload) {
		// The duration comes from the trainTime field, as no parameter carries it; trainEndTime
		// leads this argument list.
		new PlanLocalSaveThread(this, trainEndTime, uid, trainId, trainTime, trainCalorie,
				trainAction, trainPosition, trainCompletion, trainStartTime, isTotal, isUpload).start();
	}
}
