/*
 * Binds a list of TrainingRecord objects to list rows, each showing date, start time, position,
 * duration, calories and, for records not yet uploaded, an upload button. Uploads and saves run on
 * separate threads that report back through the shared handler. The listeners created per row
 * reach back into records, context and selectedPosition.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.exercise.util.FormatUtil;

import java.util.ArrayList;

public class TrainingRecordAdapter extends BaseAdapter {

	/**
	 * Raw list holding TrainingRecord elements; every access casts, so other element types fail at
	 * the cast.
	 */
	ArrayList records = null;
	Context context = null;
	/**
	 * Set by ConfirmUploadListener to the row whose upload was just started.
	 */
	int selectedPosition;
	
	/**
	 * Receives what 1 from UploadThread and what 2 from SaveRecordThread; it is built at field
	 * initialisation with this adapter.
	 */
	Handler handler = new RefreshHandler(this);
	private LayoutInflater inflater = null;

	public TrainingRecordAdapter(ArrayList list, Context c) {
		context = c;
		records = list;
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Each call starts a new thread, and the result arrives later on the handler.
	 */
	final void upload(TrainingRecord detail) {
		new UploadThread(this, detail).start();
	}

	final void saveRecord(TrainingRecord detail) {
		new SaveRecordThread(this, detail).start();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout rl;
		TextView date, duration, position_action, change_action, calorie_action;
		TextView time, upload_text;
		ImageButton upload;
		// Rows are recycled when convertView is given, so every view below is reset for the
		// current position.
		if (convertView == null) {
			rl = (RelativeLayout) inflater.inflate(R.layout.my_training_listitem2, null);
		} else {
			rl = (RelativeLayout) convertView;
		}
		date = (TextView) rl.findViewById(R.id.time_text);
		time = (TextView) rl.findViewById(R.id.duration_text);
		position_action = (TextView) rl.findViewById(R.id.position_text);
		change_action = (TextView) rl.findViewById(R.id.duration_action_text);
		calorie_action = (TextView) rl.findViewById(R.id.calorie_action_text);
		upload_text = (TextView) rl.findViewById(R.id.record_upload_text);
		upload = (ImageButton) rl.findViewById(R.id.exercise_upload);
		// A fresh listener is attached on every call, so a recycled row uploads the record it now
		// shows.
		upload.setOnClickListener(new UploadClickListener(this, upload_text,
				upload, position));

		if (((TrainingRecord) records.get(position)).getIsUpload() == 0) {
			upload_text.setVisibility(View.VISIBLE);
			upload.setVisibility(View.VISIBLE);
		} else {
			upload_text.setVisibility(View.GONE);
			upload.setVisibility(View.GONE);
		}

		// Characters 11 to 16 of the start time are the "HH:mm" part.
		time.setText(((TrainingRecord) records.get(position)).getStartTime().subSequence(11, 16));
		position_action.setText(((TrainingRecord) records.get(position)).getPosition());
		// Integer division: 45 seconds gives 0 and shows "45" with the seconds suffix, while 150
		// seconds gives 2 and shows "2" with the minutes suffix, dropping the remaining 30
		// seconds.
		if ((((TrainingRecord) records.get(position)).getTrainTime() / 60) == 0) {
			change_action.setText(((TrainingRecord) records.get(position)).getTrainTime() + "秒");
		} else {
			change_action.setText(Integer.toString((((TrainingRecord) records.get(position)).getTrainTime() / 60)) + "分钟");
		}
		// Calories pass through FormatUtil.formatDecimal and get a "Cal" suffix.
		calorie_action.setText(FormatUtil.formatDecimal(((TrainingRecord) records.get(position)).getCalorie()) + "Cal");

		// start time is "yyyy-MM-dd HH:mm..."; show it as month/day
		int month = Integer.valueOf(((TrainingRecord) records.get(position)).getStartTime().substring(5, 7));
		// Integer.valueOf drops leading zeros, so month "03" and day "07" show as 3/7.
		int day_moonth = Integer.valueOf(((TrainingRecord) records.get(position)).getStartTime().substring(8, 10));
		date.setText(month + "/" + day_moonth);

		return rl;
	}
}
