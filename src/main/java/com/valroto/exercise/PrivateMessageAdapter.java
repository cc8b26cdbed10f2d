/*
 * Fills private_msg_item rows, one per PrivateMessage in the given list, from each message's
 * MessageRecord. The list is held by reference, so the owner's changes show once the adapter is
 * told. Avatars with an image address load through an ImageFetcher given the context's cache
 * directory, and the others fall back to an icon chosen by sex.
 */
package com.valroto.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageFetcher;
import app.model.MessageRecord;
import app.model.PrivateMessage;

import cn.solvodor.indroidsync.SportsApp;

import java.util.List;

/**
 * One row per conversation: the other user's avatar (a tap opens the profile), name, time of the
 * last message and, while unread, its message count.
 */
class PrivateMessageAdapter extends BaseAdapter {
	List list;
	Context context;
	SportsApp app;
	private final LayoutInflater inflater;
	private final ImageFetcher imageLoader;

	PrivateMessageAdapter(List list, Context context) {
		this.list = list;
		this.context = context;
		this.app = SportsApp.getInstance();
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new ImageFetcher(context, 0, 0, context.getCacheDir().getPath());
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.private_msg_item, null);
		}
		PrivateMessage message = (PrivateMessage) list.get(position);
		MessageRecord record = message.getRecord();
		ImageView avatar = (ImageView) convertView.findViewById(R.id.msg_avatar);
		// Both a null and an empty uimg take the icon branch. Only "man" gets msg_self_icon; any
		// other sex, null included, gets msg_other_icon.
		if (record.getUimg() != null && !"".equals(record.getUimg())) {
			imageLoader.loadImage(record.getUimg(), avatar, null, null, false);
		} else {
			avatar.setImageResource("man".equals(record.getSex()) ? R.drawable.msg_self_icon : R.drawable.msg_other_icon);
		}
		// A fresh listener is made on each call, so a recycled row opens the profile of the record
		// it now shows, not the one it was built for.
		avatar.setOnClickListener(new OpenProfileListener(this, position, record));
		((TextView) convertView.findViewById(R.id.msg_name)).setText(record.getName());
		((TextView) convertView.findViewById(R.id.msg_time)).setText(Paths.formatTime(record.getAddTime()));
		TextView count = (TextView) convertView.findViewById(R.id.msg_count);
		count.setText(String.valueOf(record.getCounts()));
		// The count is always written but shown only for an "unread" message with a positive
		// count. An unread message with 3 shows "3", while an unread one with 0, or a read one
		// with 3, hides it.
		count.setVisibility("unread".equals(message.getStatus()) && record.getCounts() > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
