/*
 * Binds a list of ActivityItem objects to activity_list_item rows, one row per item in list order,
 * and makes each row open ActivityInfoWebView for its event. The adapter reads the list it was
 * given on every call, so later changes the caller makes to that list show once the adapter is
 * told the data changed.
 */
package com.valroto.exercise;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import model.ActivityItem;

/** One row an event: its picture, title and time; a tap opens the event's page. */
class MsgListAdapter extends BaseAdapter {
	private final Context context;
	private final List<ActivityItem> items;
	/**
	 * One loader serves the whole adapter, so every row's thumbnail goes through this same
	 * instance.
	 */
	private final ImageLoader imageLoader;

	MsgListAdapter(Context context, List<ActivityItem> items) {
		this.context = context;
		this.items = items;
		this.imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_list_item, parent, false);
		final ActivityItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.activity_item_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.activity_item_time)).setText(item.activityTime);
		imageLoader.loadImage(item.thumb, (ImageView) convertView.findViewById(R.id.activity_item_thumb), null);
		// The listener is set again on every call because a recycled row would otherwise keep the
		// listener, and so the event, of the row it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ActivityInfoWebView.class);
				intent.putExtra("title_name", item.title);
				intent.putExtra("action_url", item.url);
				intent.putExtra("activity_id", item.id);
				intent.putExtra("activitytime", ActivityTimeSpan.dayAfter(item.getDate()));
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
