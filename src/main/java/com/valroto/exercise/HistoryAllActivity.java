package com.valroto.exercise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.map.SportTaskDetailActivityGaode;
import com.valroto.exercise.pedometer.SportTaskDetail;
import com.valroto.exercise.util.FormatUtil;
import com.valroto.exercise.view.PullToRefreshListView;

import db.HistoryDao;

import java.util.ArrayList;

/**
 * The sport history of the user given as "ID" (the logged-in user when absent), for the sport type
 * the user last picked. The logged-in user's pages are read from the local store first and fetched
 * from the server only when it has none; another user's pages always come from the server. Pulling
 * up loads the next page; a tap opens the session's track.
 */
public class HistoryAllActivity extends Activity {
	SportsApp networkState;
	int userId;
	int sportsType;
	/** The type whose pages the local store keeps for this user; -1 for another user. */
	int savedSportsType;
	int page = 0;
	boolean loading;
	int selectedPosition;
	final ArrayList<SportTaskDetail> records = new ArrayList<SportTaskDetail>();
	ArrayAdapter<SportTaskDetail> adapter;
	PullToRefreshListView refreshView;
	final Handler handler = new HistoryListHandler(this);

	static void openHistoryItem(HistoryAllActivity activity, int position) {
		SportTaskDetail record = activity.records.get(position);
		Intent intent = new Intent(activity, SportTaskDetailActivityGaode.class);
		intent.putExtra("uid", activity.userId);
		intent.putExtra("taskid", record.getTaskId());
		intent.putExtra("startTime", record.getStartTime());
		activity.startActivity(intent);
	}

	/** Keeps a fetched session in the local store of the history. */
	void saveRecord(SportTaskDetail record) {
		HistoryDao.getInstance(getApplicationContext()).saveRecord(record);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_all);
		networkState = (SportsApp) getApplication();
		int ownId = networkState.getSportUser().getUid();
		userId = getIntent().getIntExtra("ID", ownId);
		sportsType = getSharedPreferences("sports" + ownId, MODE_PRIVATE).getInt("type", 1);
		savedSportsType = userId == ownId ? sportsType : -1;

		refreshView = (PullToRefreshListView) findViewById(R.id.history_list);
		ListView listView = refreshView.getRefreshableView();
		adapter = new ArrayAdapter<SportTaskDetail>(this, R.layout.history_all_item, records) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				SportTaskDetail record = getItem(position);
				row.setText(record.getStartTime() + "  " + FormatUtil.formatValue(record.getSportDistance()) + " km  "
						+ record.getCalorie() + " Cal");
				return row;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		refreshView.setOnRefreshListener(new HistoryRefreshListener(this));

		networkState.isOpenNetwork();
		loading = true;
		new HistoryLoadThread(this).start();
	}
}
