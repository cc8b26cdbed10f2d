package com.valroto.exercise;

import android.widget.ImageView;

/**
 * Caches a grid cell's ImageView so getView skips findViewById on recycled views.
 */
public class ViewHolder2 {

	public  ImageView imageView;

	final PhotoGridAdapter adapter;

	public ViewHolder2(PhotoGridAdapter adapter2) {
		this.adapter = adapter2;
	}

}
