/*
 * Adapts a list of CommentNotice objects to a list view with one comments_item row per entry. The
 * list is kept by reference, so later changes to it show once notifyDataSetChanged is called.
 */
package com.valroto.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import model.CommentNotice;

/**
 * The comments on the user's posts: who wrote each and what. Rows are CommentNotices in the
 * order the server sent them.
 */
public class CommentsAdapter extends BaseAdapter {
	private final Context context;
	private final List comments;

	public CommentsAdapter(Context context, List comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id names the same notice only while the list order
		// holds.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as is; a new one is inflated against parent without
			// attaching it, since the list view attaches rows itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.comments_item, parent, false);
		}
		CommentNotice comment = (CommentNotice) comments.get(position);
		((TextView) convertView.findViewById(R.id.comments_item_name)).setText(comment.name);
		((TextView) convertView.findViewById(R.id.comments_item_content)).setText(comment.content);
		return convertView;
	}
}
