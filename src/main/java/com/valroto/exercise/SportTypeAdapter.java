/*
 * Backs the sport type list of FoxSportsType. Each row shows the entries at the same index in the
 * activity's iconIds and typeNames arrays, and the row whose position equals the activity's type
 * is drawn selected.
 */
package com.valroto.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** The sport types of the picker: icon and name, the chosen one marked. */
class SportTypeAdapter extends BaseAdapter {
	private final FoxSportsType activity;
	private final LayoutInflater inflater;

	SportTypeAdapter(FoxSportsType activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count comes from typeNames alone, so iconIds must be at least as long.
		return activity.typeNames.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.typeNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.sport_type_item, parent, false);
		((ImageView) view.findViewById(R.id.sport_type_icon)).setImageResource(activity.iconIds[position]);
		((TextView) view.findViewById(R.id.sport_type_name)).setText(activity.typeNames[position]);
		// Set on every bind, because a recycled row keeps the selection of its last position.
		view.setSelected(position == activity.type);
		return view;
	}
}
