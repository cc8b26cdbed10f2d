/*
 * Lists the logged-in user's saved training records. onCreate queries TrainPlanDatabase with the
 * user's uid and 0, and hands the rows to TrainingRecordAdapter.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import cn.solvodor.indroidsync.SportsApp;

/**
 * 我的训练记录：本地保存的训练记录，未上传的可以重新上传.
 */
public class TrainTaskListActivity extends Activity {

	ListView listView;
	TrainingRecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_task_list);
		listView = (ListView) findViewById(R.id.record_list_view);
		// The query runs on the UI thread during onCreate.
		adapter = new TrainingRecordAdapter(TrainPlanDatabase.getInstance(this).queryTrainRecords(
				SportsApp.getInstance().getSportUser().getUid(), 0), this);
		listView.setAdapter(adapter);
	}
}
