/*
 * Plain holder for one row's views: a container, plain and rounded avatar images, and name and
 * detail text views.
 */
package com.valroto.exercise;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.exercise.util.RoundedImage;

class ViewHolder4 {
	RelativeLayout container;
    ImageView avatar;
    RoundedImage roundAvatar;
    TextView nameView;
    TextView detailView;
}
