/*
 * Binds SysMsg system messages to rows of R.layout.sysmessage_item, showing each message's text,
 * avatar and date. Rows are read from items by position, not through getItem. The list is kept by
 * reference, so changes the owner makes to it appear after notifyDataSetChanged. Tapping the
 * avatar opens the message's celebration page, and the title gets a copy context menu.
 */
package com.valroto.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.SysMsg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	ArrayList items = null;
	Context context = null;
	private LayoutInflater inflater = null;
	private ImageLoader imageLoader = null;

	public MessageAdapter(ArrayList items, Context context) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(context);
		imageLoader.setLoadType(3);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RelativeLayout relativeLayout = (RelativeLayout) convertView;
		// A recycled row is reused as it is. Each block below sets visibility in both branches, so
		// nothing shown for the row's previous message carries over.
		if (relativeLayout == null) {
			relativeLayout = (RelativeLayout) inflater
					.inflate(R.layout.sysmessage_item, null);
		}

		TextView titleView = (TextView) relativeLayout.findViewById(R.id.title);
		ImageView iconView = (ImageView) relativeLayout.findViewById(R.id.img_icon);
		if (!(((SysMsg) this.items.get(position)).getMsg() == null || ""
				.equals(((SysMsg) this.items.get(position)).getMsg()))) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(((SysMsg) this.items.get(position)).getMsg());
		} else {
			titleView.setVisibility(View.GONE);
		}
		if (!(((SysMsg) this.items.get(position)).getAvatar() == null || ""
				.equals(((SysMsg) this.items.get(position)).getAvatar()))) {
			iconView.setVisibility(View.VISIBLE);
			imageLoader.displayImage(((SysMsg) this.items.get(position)).getAvatar(), iconView,
					null);
			
			// A new listener is attached on every bind, so it carries this row's current position.
			iconView.setOnClickListener(new CelebrationClickListener(this, position));
		} else {
			iconView.setVisibility(View.GONE);
		}

		
		titleView.setOnCreateContextMenuListener(new ContextMenuListener(this));

		TextView timeView = (TextView) relativeLayout
				.findViewById(R.id.time_text);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// addTime is in seconds. Multiplying by 1000L gives the milliseconds SimpleDateFormat
		// expects, in long arithmetic. Only the day is shown, in the default time zone.
		String tryme = sdf.format(Long.valueOf(((SysMsg) this.items.get(position))
				.getAddTime() * 1000L));
		timeView.setText(tryme);

		return relativeLayout;
	}
}
