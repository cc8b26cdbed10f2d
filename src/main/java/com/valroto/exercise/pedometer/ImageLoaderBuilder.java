package com.valroto.exercise.pedometer;

import android.content.Context;

import app.image.ImageFetcher;
import app.image.ResourceImageWorker;

/** Makes the image worker that fetches pictures from the server into the "images" cache. */
public class ImageLoaderBuilder {
	private final Context context;
	private final int width;
	private final int height;

	public ImageLoaderBuilder(Context context, int width, int height) {
		this.context = context;
		this.width = width;
		this.height = height;
	}

	public ResourceImageWorker build() {
		return new ImageFetcher(context, width, height, "images");
	}

	public ResourceImageWorker getImageWorker() {
		return build();
	}
}
