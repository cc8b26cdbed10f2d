/*
 * Writes one training record back to the local database on its own thread, marking it uploaded. It
 * then posts the int returned by the update to the adapter's handler in a message whose what is 2.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.ContentValues;
import android.os.Message;

class SaveRecordThread extends Thread {
    final TrainingRecordAdapter adapter;
	private final TrainingRecord record;

	SaveRecordThread(TrainingRecordAdapter adapter,
			TrainingRecord record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void run() {
		// adapter.context is used to reach the shared database instance.
		TrainPlanDatabase db = TrainPlanDatabase.getInstance(adapter.context);

		ContentValues values = new ContentValues();
		values.put("uid", Integer.valueOf(record.getUserId()));
		values.put("train_id", Integer.valueOf(record.getTrainId()));
		values.put("traintime", Integer.valueOf(record.getTrainTime()));
		values.put("train_calorie", Double.valueOf(record.getCalorie()));
		values.put("train_action", record.getAction());
		values.put("train_position", record.getPosition());
		values.put("train_completion", Integer.valueOf(record.getCompletion()));
		values.put("train_starttime", record.getStartTime());
		values.put("train_endtime", record.getEndTime());
		values.put("is_total", Integer.valueOf(record.getIsTotal()));
		// is_upload is written as 1 whatever value the record's own flag holds.
		values.put("is_upload", Integer.valueOf(1));
		values.put("train_markcode", record.getMarkCode());

		// The row is matched by user id, start time and mark code, and the returned int becomes
		// the message object.
		int id = db.updateTrainRecord(values, record.getUserId(),
				record.getStartTime(), Boolean.valueOf(false), record.getMarkCode());
		// The database is closed right after the update, before the result is posted.
		db.close();
		Message msg = Message.obtain();
		// what 2 marks a save result; UploadThread posts its upload result with what 1 to the same
		// handler.
		msg.what = 2;
		msg.obj = id;
		adapter.handler.sendMessage(msg);
	}
}
