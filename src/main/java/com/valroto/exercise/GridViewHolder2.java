/*
 * Holds a grid cell's ImageView so that reused cells skip findViewById.
 */
package com.valroto.exercise;

import android.widget.ImageView;

class GridViewHolder2 {
	ImageView image;
	final ImageGridAdapter adapter;

	GridViewHolder2(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
}
