/*
 * Groups the photo, two text views, root layout and icon of one friend item as plain fields.
 */
package com.valroto.exercise;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.exercise.util.RoundedImage;

class FriendViewHolder{
	RoundedImage photo;
	TextView nameView;
	TextView detailView;
	RelativeLayout root;
	ImageView icon;

}
