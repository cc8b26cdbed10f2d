/*
 * Adapter for one page of ImageItems. The constructor copies the slice of items for page i, and
 * getView shows each item's resource as the background of a cell that is reused when possible.
 */
package com.valroto.exercise.newversion.act;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PointsSayPagerAdapter extends BaseAdapter {
	final FindPointsSayActivity activity;

	private List items;
	private Context context;

	public PointsSayPagerAdapter(FindPointsSayActivity activity, Context context, List items, int i) {
		this.activity = activity;
		this.context = context;
		this.items = new ArrayList();
		// each page holds 21 items
		int j = i * 21;
		int k = j + 21;

		while (j < items.size() && j < k) {
			this.items.add((ImageItem) items.get(j));
			j++;
		}
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PointsSayViewHolder viewHolder = null;
		ImageItem item = (ImageItem) items.get(position);

		if (convertView == null) {
			// A cell is inflated only when none is recycled, and its ImageView is cached in a
			// PointsSayViewHolder tag that later calls read back.
			convertView = LayoutInflater.from(context).inflate(2130903085, null);
			viewHolder = new PointsSayViewHolder(this);
			viewHolder.icon = (ImageView) convertView.findViewById(2131427655);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PointsSayViewHolder) convertView.getTag();
		}
		// Integer.valueOf turns getResId into the int resource id that setBackgroundResource
		// takes.
		viewHolder.icon.setBackgroundResource(Integer.valueOf(item.getResId()));
		return convertView;
	}
}
