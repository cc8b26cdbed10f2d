/*
 * Lists training actions as one text row each, using the framework's one-line list item layout.
 * getView reuses a recycled row when one is given and fills it from text(), which a subclass
 * overrides to change only the wording.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.ImageItem;

import java.util.ArrayList;

/** The actions of a training plan, one name a row. */
public class TrainActionAdapter extends BaseAdapter {
	final Context context;
	final Activity activity;
	final ArrayList<ImageItem> actions;

	public TrainActionAdapter(Context context, Activity activity, ArrayList<ImageItem> actions) {
		this.context = context;
		this.activity = activity;
		this.actions = actions;
	}

	/** The list handed to the action browser. */
	public ArrayList<ImageItem> getActionList() {
		// Returns the adapter's own list, not a copy, so changes made through it show in this
		// list.
		return actions;
	}

	@Override
	public int getCount() {
		return actions.size();
	}

	@Override
	public Object getItem(int position) {
		return actions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuse works because every row comes from the same layout, whose root is a TextView,
		// which the cast relies on.
		TextView view = (TextView) (convertView != null ? convertView
				: activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
		view.setText(text(actions.get(position)));
		return view;
	}

	String text(ImageItem action) {
		return action.getActionName();
	}
}
