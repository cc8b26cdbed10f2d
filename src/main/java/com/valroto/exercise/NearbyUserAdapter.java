/*
 * Fills visitor_item rows from a list of UserNearby objects, which the adapter holds by reference
 * and reads on each call. The NearbyActivity constructor binds it to the page's nearbyUsers, so
 * changing that list and calling notifyDataSetChanged refreshes the rows.
 */
package com.valroto.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.UserNearby;

import cn.solvodor.indroidsync.SportsApp;


import java.util.List;

/** The rows of the nearby users: avatar by sex, name and distance. */
public class NearbyUserAdapter extends BaseAdapter {
	final Context context;
	final List users;
	final SportsApp app;
	/** The follow list's rows are these without the distance. */
	boolean showDistance = true;

	public NearbyUserAdapter(Context context, List users, SportsApp app) {
		this.context = context;
		this.users = users;
		this.app = app;
	}

	/** The rows of the nearby page's users. */
	public NearbyUserAdapter(NearbyActivity page) {
		this(page.getActivity(), page.nearbyUsers, page.sportsApp);
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated with no parent. A recycled row is reused as it is, and its views
			// are overwritten below.
			convertView = LayoutInflater.from(context).inflate(R.layout.visitor_item, null);
		}
		// Any sex other than exactly "man", null included, gets the female head.
		UserNearby user = (UserNearby) users.get(position);
		((ImageView) convertView.findViewById(R.id.visitor_avatar)).setImageResource(
				"man".equals(user.getSex()) ? R.drawable.ic_lmage_head_male : R.drawable.ic_lmage_head_famale);
		((TextView) convertView.findViewById(R.id.visitor_name)).setText(user.getName());
		// The distance is shown with "m" after it, so 350 shows as "350m". With showDistance
		// false, the visitor_time text is not set at all.
		if (showDistance) {
			((TextView) convertView.findViewById(R.id.visitor_time)).setText(user.getDistance() + "m");
		}
		return convertView;
	}
}
