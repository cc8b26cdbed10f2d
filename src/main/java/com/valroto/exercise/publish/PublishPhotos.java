package com.valroto.exercise.publish;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos of the post being written: the picked paths, the bitmaps decoded from them so far
 * (paths up to index), and the images another screen hands over to be posted.
 */
public class PublishPhotos {
	/** Longest side a picked photo is decoded to. */
	static final int MAX_SIDE = 1000;

	public static final List<String> paths = new ArrayList<String>();
	public static final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public static final List<String> selectedPaths = new ArrayList<String>();
	public static int index = 0;

	/** The photo at path, sampled down to about MAX_SIDE pixels on its longest side; null if it is none. */
	public static Bitmap loadBitmap(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE)
			sample *= 2;
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
