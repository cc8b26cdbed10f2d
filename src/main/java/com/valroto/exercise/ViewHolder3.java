/*
 * Groups the views of one list row for CopyFindOtherMoreAdapter so a row's widgets can be kept
 * together. These cover an author header with avatar, badge and follow button, content, cover,
 * title and status, and a summary row with an arrow. Below come duration, step, location, date,
 * description and time views, eight photo slots, and like, comment and share counts. The
 * constructor only stores the owner; every view field stays null until assigned.
 */
package com.valroto.exercise;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.exercise.util.RoundedImage;

/**
 * 列表项的ViewHolder
 */
class ViewHolder3 {
	final CopyFindOtherMoreAdapter owner;
	RoundedImage avatarImage;
	TextView nameView;
	ImageView badgeView;
	TextView subtitleView;
	Button followButton;
	
	TextView contentView;
	ImageView coverImage;
	TextView titleView;
	TextView statusView;
	
	RelativeLayout topLayout;
	RelativeLayout middleLayout;
	TextView summaryView;
	ImageView arrowImage;

	TextView durationView;
	TextView stepView;
	TextView locationView;
	TextView dateView;
	TextView descriptionView;
	TextView timeView;
	RelativeLayout bottomLayout;
	ImageView photo1;
	ImageView photo2;
	ImageView photo3;
	ImageView photo4;
	ImageView photo5;
	ImageView photo6;
	ImageView photo7;
	ImageView photo8;
	 //评论布局
   	TextView likeCountView;
    TextView commentCountView;
    TextView shareCountView;
	ViewHolder3(CopyFindOtherMoreAdapter c) {
		owner = c;
	}
}
