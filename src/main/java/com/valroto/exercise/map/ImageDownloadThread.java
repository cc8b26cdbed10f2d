/*
 * Saves the picture of one media page into the app's download cache on a worker thread. The
 * screen's handler is passed along to the cache.
 */
package com.valroto.exercise.map;

import android.view.View;

import com.valroto.exercise.util.ImageCache;

import model.MediaItem;

/** Downloads an image page's picture into the screen's image cache; the handler then shows it. */
class ImageDownloadThread extends Thread {
	private final SportMediaFileDetailActivity activity;
	private final int position;
	final View layout;

	ImageDownloadThread(SportMediaFileDetailActivity activity, int position, View layout) {
		this.activity = activity;
		this.position = position;
		this.layout = layout;
	}

	@Override
	public void run() {
		// The URL comes from the item at this thread's page position.
		String url = ((MediaItem) activity.pages.get(position)).getImageUrl();
		try {
			// The cache file is named by ImageCache.fileName from the URL. A failed download is
			// only logged.
			new ImageCache(activity, "Android/data/" + activity.getPackageName() + "/cache/.download/img", activity.handler)
					.saveToFile(url, ImageCache.fileName(url));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
