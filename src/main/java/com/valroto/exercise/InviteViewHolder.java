/*
 * Holds one invite row's avatar and time views; it is stored as the row's tag so getView skips
 * repeated view lookups.
 */
package com.valroto.exercise;

import android.widget.TextView;

import com.valroto.exercise.util.RoundedImage;

class InviteViewHolder {
	final InviteUserAdapter adapter;
	
	InviteViewHolder(InviteUserAdapter adapter) {
		this.adapter = adapter;
	}

	RoundedImage avatar;
	TextView timeText;
}
