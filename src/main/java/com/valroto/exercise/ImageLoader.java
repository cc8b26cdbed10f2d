package com.valroto.exercise;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.image.ImageFetcher;

/**
 * The list adapters' image loader: fetches pictures into the "images" cache and shows them. Load
 * mode 1 is for avatars (the default photo shows until the picture comes), others for pictures.
 */
public class ImageLoader extends ImageFetcher {

	public ImageLoader(Context context) {
		super(context, 0, 0, "images");
	}

	public void setLoadMode(int mode) {
		setDefaultImage(mode == 1 ? R.drawable.person_photo : 0);
	}

	public void setLoadType(int type) {
		setLoadMode(type);
	}

	public void loadImage(String url, ImageView imageView, Bitmap loadingBitmap) {
		loadImage(url, imageView, loadingBitmap, null, false);
	}

	public void displayImage(String url, ImageView imageView, Bitmap loadingBitmap) {
		loadImage(url, imageView, loadingBitmap, null, false);
	}

	/** The picture itself, fetched on the calling thread; null if it can't be had. */
	public Bitmap loadBitmap(String url) {
		return url == null ? null : processBitmap(url, false);
	}

	public Bitmap getBitmap(String url) {
		return loadBitmap(url);
	}
}
