package com.valroto.exercise.newversion.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.newversion.view.RoundProgressBar;

import db.DataManager;
import order.TestResultRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Sleep scores of today and yesterday. Reads the sessions kept on this phone: the sleep screen saves
 * each finished session, and the server's list before it opens this screen. A day's score is that
 * of the last session ending on it; RadioCheckListener shows the checked day's.
 */
public class SleepHistoryActivity extends Activity {

	RoundProgressBar scoreView;
	TestResultRecord todayRecord;
	TestResultRecord yesterdayRecord;
	Date selectedDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sleep_history);
		scoreView = (RoundProgressBar) findViewById(R.id.roundProgressBar1);
		selectedDate = new Date();
		SportsApp app = (SportsApp) getApplication();
		if (app.getSportUser() != null) {
			List<TestResultRecord> records = DataManager.getInstance(getApplicationContext())
					.getSleepRecords(app.getSportUser().getUserId() + "");
			todayRecord = lastEndingOn(records, selectedDate);
			yesterdayRecord = lastEndingOn(records, new Date(selectedDate.getTime() - 24 * 60 * 60 * 1000L));
		}
		RadioGroup dayGroup = (RadioGroup) findViewById(R.id.sleep_day_radiogroup);
		dayGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
		dayGroup.check(R.id.radioday);
	}

	/**
	 * End times are "yyyy-MM-dd HH:mm:ss", so they sort as text and begin with the day.
	 */
	private TestResultRecord lastEndingOn(List<TestResultRecord> records, Date day) {
		String dayText = formatDate(day, "yyyy-MM-dd");
		TestResultRecord last = null;
		for (TestResultRecord record : records) {
			String end = record.getEndTime();
			if (end != null && end.startsWith(dayText)
					&& (last == null || end.compareTo(last.getEndTime()) > 0)) {
				last = record;
			}
		}
		return last;
	}

	String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
