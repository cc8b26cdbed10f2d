/*
 * Caches the child views of one comment row so a list can refill a recycled row without looking
 * each view up again; every view field starts null until the code that builds the row assigns it.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.exercise.util.RoundedImage;

class CommentViewHolder {
	final CommentsDetailActivity activity;
	RoundedImage avatar;
	TextView nicknameText, dateText, floorText, durationText, contentText,
			replyText;
	ImageView vipIcon, levelIcon, genderIcon, badgeIcon, statusIcon, playIcon;
	ImageView replyIcon, deleteIcon, moreIcon, likeIcon;
	LinearLayout voiceLayout, actionLayout, contentLayout, footerLayout;
	View divider;

	CommentViewHolder(CommentsDetailActivity activity) {
		this.activity = activity;
	}
}
