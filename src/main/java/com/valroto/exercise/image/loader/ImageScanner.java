package com.valroto.exercise.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.image.ResourceImageWorker;

/**
 * Puts a folder's pictures, decoded at the size of a grid cell, into the grid's image views. Once
 * stopped it loads nothing until it is started again.
 */
public class ImageScanner {

	private final int cellSize;
	private boolean stopped;

	public ImageScanner(Context context) {
		cellSize = context.getResources().getDisplayMetrics().widthPixels / 3;
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	public void loadImage(String path, ImageView view) {
		if (stopped)
			return;
		Bitmap bitmap = ResourceImageWorker.decodeSampledBitmapFromFile(path, cellSize, cellSize);
		view.setImageBitmap(bitmap);
	}
}
