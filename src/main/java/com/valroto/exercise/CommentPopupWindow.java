package com.valroto.exercise;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

/**
 * The action popup of the comments screen: one button, labelled for a voice or a text reply, that
 * makes the comment it was shown for the one answered.
 */
class CommentPopupWindow extends PopupWindow {
	final CommentsDetailActivity activity;
	final Button replyButton;

	CommentPopupWindow(CommentsDetailActivity activity) {
		super(new Button(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		replyButton = (Button) getContentView();
	}

	void show(View anchor, int offset, String commentId, String label) {
		replyButton.setText(label);
		replyButton.setOnClickListener(new CommentClickListener(activity, commentId));
		showAsDropDown(anchor, offset, offset);
	}
}
