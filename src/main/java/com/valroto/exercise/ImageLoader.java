package com.valroto.exercise;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.image.ImageFetcher;

/**
 * Loads a remote image into a view, through ImageFetcher's disk cache. The screens name its calls
 * in several ways; each name below does the same.
 */
public class ImageLoader extends ImageFetcher {
	/** What the caller shows: 1 avatars, 2 small, 3 pictures; kept for the caller. */
	int loadMode;

	public ImageLoader(Context context) {
		super(context, 0, 0, context.getCacheDir().getPath());
	}

	public void setLoadMode(int mode) {
		loadMode = mode;
	}

	public void setLoadType(int mode) {
		loadMode = mode;
	}

	public void setImageType(int mode) {
		loadMode = mode;
	}

	public void setMode(int mode) {
		loadMode = mode;
	}

	/** Decodes the images down to about this size. */
	public void setImageSize(int width, int height) {
		reqWidth = width;
		reqHeight = height;
	}

	public void displayImage(String url, ImageView view, Bitmap loading) {
		loadImage(url, view, loading, null, false);
	}

	public void display(String url, ImageView view, Bitmap loading) {
		loadImage(url, view, loading, null, false);
	}

	public void loadImage(String url, ImageView view, Bitmap loading) {
		loadImage(url, view, loading, null, false);
	}

	/** Fetches the image now, on the calling thread; null when it can't be had. */
	public Bitmap loadBitmap(String url) {
		return processBitmap(url, false);
	}

	public Bitmap getBitmap(String url) {
		return loadBitmap(url);
	}
}
