/*
 * Reports to the list view a snapshot of the shared records list's size, taken by refresh(), while
 * rows are bound from the live list by position. A recycled row is reused when one is given.
 */
package com.valroto.exercise;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valroto.exercise.pedometer.SportTaskDetail;
import com.valroto.exercise.util.FormatUtil;

import java.util.ArrayList;

/**
 * The rows of one history tab over its list of records: start time, distance and calories. The
 * rows counted are those of the last refresh.
 */
class HistoryListAdapter extends BaseAdapter {
	private final ArrayList<SportTaskDetail> records;
	private final HistoryActivity activity;
	/**
	 * This stays at records.size() as of the last refresh(). HistoryLoader calls refresh() before
	 * notifyDataSetChanged; without it, newly added records would stay hidden.
	 */
	private int count;

	HistoryListAdapter(ArrayList<SportTaskDetail> records, HistoryActivity activity) {
		this.records = records;
		this.activity = activity;
		// Counts the records that are already in the list when the adapter is built.
		refresh();
	}

	void refresh() {
		count = records.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout's root is cast to TextView, so the layout must be a single TextView.
		TextView row = (TextView) (convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.history_all_item, parent, false));
		SportTaskDetail record = records.get(position);
		row.setText(record.getStartTime() + "  " + FormatUtil.formatValue(record.getSportDistance()) + " km  "
				+ record.getCalorie() + " Cal");
		return row;
	}
}
