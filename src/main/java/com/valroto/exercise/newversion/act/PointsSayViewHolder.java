/*
 * Per-cell holder that caches the ImageView PointsSayPagerAdapter.getView looks up once and reuses
 * afterwards.
 */
package com.valroto.exercise.newversion.act;

import android.widget.ImageView;

class PointsSayViewHolder {
	final PointsSayPagerAdapter adapter;

	ImageView icon;

	PointsSayViewHolder(PointsSayPagerAdapter adapter) {
		this.adapter = adapter;
	}
}
