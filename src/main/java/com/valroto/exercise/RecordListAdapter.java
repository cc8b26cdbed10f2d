/*
 * Fills ranking-list rows from a list whose elements must be FriendItem objects. Each getView call
 * inflates a fresh row and records its four views in an ItemViewHolder. It then loads the avatar
 * through a shared ImageLoader and sets the name and time text. Each of the first three positions
 * gets its own thumbnail drawable, and every later row shares one.
 */
package com.valroto.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.FriendItem;

import com.valroto.exercise.util.RoundedImage;

import java.util.List;

public class RecordListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = null;
	/**
	 * This is the caller's list, not a copy; items are cast to FriendItem only when a row is
	 * built.
	 */
	private List items;

	public RecordListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		// One loader is created per adapter and reused for every row's avatar.
		this.imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so an id only matches its item while the list order stays the
		// same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// rows are always inflated anew, recycled views are not reused
		if (true) {
			holder = new ItemViewHolder(this);
			// With a null parent, the layout_* attributes on the row's root element are not
			// applied.
			convertView = this.inflater.inflate(R.layout.rank_list_item, null);
			RoundedImage avatarImage = (RoundedImage) convertView
					.findViewById(R.id.rl_item_iv_avatar);
			TextView nameView = (TextView) convertView
					.findViewById(R.id.rl_item_tv_text);
			TextView timeView = (TextView) convertView
					.findViewById(R.id.rl_item_tv_suffix);
			ImageView thumbView = (ImageView) convertView
					.findViewById(R.id.rl_item_tv_thumb);
			holder.avatar = avatarImage;
			holder.nameText = nameView;
			holder.timeText = timeView;
			holder.thumbImage = thumbView;
			// The holder is stored as the tag so a recycled view could give its child views back
			// without looking them up again.
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// An element that is not a FriendItem throws ClassCastException here.
		FriendItem item = (FriendItem) this.items.get(position);
		this.imageLoader.setLoadMode(1);
		this.imageLoader.displayImage(item.getAvatarUrl(),
				holder.avatar, null);
		holder.nameText.setText(item.getName());
		// The time is a whole number, shown as it is.
		String time = String.valueOf(item.getTime());
		holder.timeText.setText(time);
		// The thumbnail follows the row's position, not the item, so rows 0, 1 and 2 keep their
		// drawables even if the list is reordered.
		if (position == 0) {
			holder.thumbImage
					.setBackgroundResource(R.drawable.rank_l_name);
		} else if (position == 1) {
			holder.thumbImage
					.setBackgroundResource(R.drawable.rank_l_hspeed);
		} else if (position == 2) {
			holder.thumbImage
					.setBackgroundResource(R.drawable.rank_l_hsteps);
		} else {
			// Rows from index 3 on all get this one resource, given by number.
			holder.thumbImage.setBackgroundResource(2131165217);
		}
		return convertView;
	}
}
