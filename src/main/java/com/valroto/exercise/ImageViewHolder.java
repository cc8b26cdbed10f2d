/*
 * Keeps the ImageView of one recycled emoji grid cell for PageImageAdapter.getView.
 */
package com.valroto.exercise;

import android.widget.ImageView;

class ImageViewHolder
{
	ImageView imageView;
	final PageImageAdapter adapter;

	ImageViewHolder(PageImageAdapter adapter)
	{
		this.adapter = adapter;
	}
}
