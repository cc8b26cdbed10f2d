/*
 * Adapts a raw list of UserInfo to grid cells with a view holder. A cell's photo and name views
 * are looked up once, kept in its tag and reused when the cell is recycled. The adapter holds the
 * caller's list object, so clear() empties that same list and getCount follows it.
 */
package com.valroto.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valroto.exercise.util.RoundedImage;

import java.util.List;

import app.image.ResourceImageWorker;
import model.UserInfo;

/** The cells of the friends grid: avatar and name; a cell opens the friend's home page. */
public class FriendAdapter extends BaseAdapter {
	final Context context;
	final ResourceImageWorker imageWorker;
	/**
	 * This is a raw list, and getView casts every element to UserInfo.
	 */
	final List items;

	public FriendAdapter(Context context, ResourceImageWorker imageWorker, List items) {
		this.context = context;
		this.imageWorker = imageWorker;
		this.items = items;
	}

	/** Empties the grid's list. */
	public void clear() {
		// This does not notify the grid; the caller must call notifyDataSetChanged.
		items.clear();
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
		// The position doubles as the id, so an item's id changes when the list shifts.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.friend_cell, null);
			holder = new FriendViewHolder();
			holder.photo = (RoundedImage) convertView.findViewById(R.id.friend_cell_photo);
			holder.nameView = (TextView) convertView.findViewById(R.id.friend_cell_name);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		UserInfo friend = (UserInfo) items.get(position);
		// Clears the picture of a recycled cell so the placeholder background shows until the new
		// image arrives.
		holder.photo.setImageDrawable(null);
		// Sex 1 gets the male placeholder, and every other value gets the female one.
		holder.photo.setBackgroundResource(friend.getSex() == 1 ? R.drawable.avatars_male : R.drawable.avatars_female);
		// Without an image worker, the cell shows only the placeholder.
		if (imageWorker != null) {
			imageWorker.loadImage(friend.getImg(), holder.photo, null, null, false);
		}
		holder.nameView.setText(friend.getName());
		// Set on every bind, so a recycled cell opens the friend it now shows.
		convertView.setOnClickListener(new FriendItemClickListener(this, friend));
		return convertView;
	}
}
