/*
 * Plain holder that keeps one row's avatar, name, time and thumbnail views, plus a fixed reference
 * to the RecordListAdapter that created it.
 */
package com.valroto.exercise;

import android.widget.ImageView;
import android.widget.TextView;

import com.valroto.exercise.util.RoundedImage;

public class ItemViewHolder {
	public ItemViewHolder(final RecordListAdapter owner) {
		this.owner = owner;
	}

	final RecordListAdapter owner;
	RoundedImage avatar;
	TextView nameText;
	TextView timeText;
	ImageView thumbImage;
}
