/*
 * Adapter over the visitor screen's list. getView reuses a row view when one is passed, then fills
 * avatar, name and time from the UserNearby at that position. It reads the list live, so later
 * changes show after notifyDataSetChanged.
 */
package com.valroto.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.model.UserNearby;

/** The visitors' rows: avatar by sex, name and the time of the visit. */
class VisitorListAdapter extends BaseAdapter {
	final Context context;
	/**
	 * The list is held as passed, not copied. VisitorLoader passes the activity's visitorList, the
	 * same list VisitorLoadThread fills.
	 */
	final List visitors;

	VisitorListAdapter(Context context, List visitors) {
		this.context = context;
		this.visitors = visitors;
	}

	@Override
	public int getCount() {
		return visitors.size();
	}

	@Override
	public Object getItem(int position) {
		return visitors.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no view is handed in for reuse. Otherwise the old row is
			// refilled.
			convertView = LayoutInflater.from(context).inflate(R.layout.visitor_item, null);
		}
		// Elements must be UserNearby, or this cast throws ClassCastException.
		UserNearby visitor = (UserNearby) visitors.get(position);
		((ImageView) convertView.findViewById(R.id.visitor_avatar)).setImageResource(
				"man".equals(visitor.getSex()) ? R.drawable.ic_lmage_head_male : R.drawable.ic_lmage_head_famale);
		((TextView) convertView.findViewById(R.id.visitor_name)).setText(visitor.getName());
		((TextView) convertView.findViewById(R.id.visitor_time)).setText(
				Paths.formatTime(visitor.getTime()));
		return convertView;
	}
}
