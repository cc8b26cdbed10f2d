/*
 * Bundles the text, image and layout views of one PersonalMsgAdapter row together with its content
 * and selected state, and keeps a reference to that adapter. selected starts as true.
 */
package com.valroto.exercise;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.exercise.util.RoundedImage;

class ViewHolderFields
{
	public TextView timeView;
	public TextView nameView;
	public TextView countView;
	public String content;
	public boolean selected;
	public RoundedImage roundedAvatar;
	public ImageView icon;
	public ImageView avatar;
	public LinearLayout layout;

	final PersonalMsgAdapter owner;

	ViewHolderFields(PersonalMsgAdapter adapter)
	{
		selected = true;
		owner = adapter;
	}
}
