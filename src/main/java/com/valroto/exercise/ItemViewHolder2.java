/*
 * Holds references to the child views of one post row: name, time, date and content texts, the
 * avatar, counters, thumbnail, comment, footer and action layouts, the action icons and a row of
 * four image views; only the activity reference is set here.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.exercise.util.RoundedImage;

/**
 * 帖子条目视图组
 */
class ItemViewHolder2 {

	TextView nameText;
	TextView timeText;
	TextView contentText;
	RoundedImage avatar;
	TextView commentCountText;
	TextView likeCountText;
	ImageView thumb;
	LinearLayout commentLayout;
	LinearLayout footer;
	ImageView deleteIcon;
	ImageView shareIcon;
	
	ImageView likeIcon;
	ImageView commentIcon;
	ImageView favoriteIcon;
	LinearLayout actionLayout;
	TextView dateText;
	View divider;
	
	LinearLayout imageRow;
	ImageView imageIcon1;
	ImageView imageIcon2;
	ImageView imageIcon3;
	ImageView imageIcon4;
	
	final ItemListActivity outer;
	
	ItemViewHolder2(ItemListActivity outer){
		this.outer=outer;
	}
}
