package com.valroto.exercise.newversion.trainingplan;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Takes the adapter's worker results: what 1 is the upload result (a Boolean), and a success has
 * the row marked as uploaded; what 2 is the number of rows that marking changed.
 */
class RefreshHandler extends Handler {
	final TrainingRecordAdapter adapter;

	RefreshHandler(TrainingRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		TrainingRecord record = (TrainingRecord) adapter.records.get(adapter.selectedPosition);
		switch (msg.what) {
		case 1:
			if ((Boolean) msg.obj) {
				adapter.saveRecord(record);
			} else {
				// The row keeps is_upload 0, so its upload button shows again.
				Toast.makeText(adapter.context, "上传失败", Toast.LENGTH_SHORT).show();
				adapter.notifyDataSetChanged();
			}
			break;
		case 2:
			if ((Integer) msg.obj > 0) {
				record.setIsUpload(1);
				Toast.makeText(adapter.context, "上传成功", Toast.LENGTH_SHORT).show();
			}
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
