package com.valroto.exercise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The sd card was mounted, removed or scanned: the folder is listed again from the card's state.
 */
class MediaMountReceiver extends BroadcastReceiver {

	final ImageLists lists;

	MediaMountReceiver(ImageLists lists) {
		this.lists = lists;
	}

	public void onReceive(Context context, Intent intent) {
		lists.imageAdapter.imagePaths.clear();
		lists.checkSdCard();
	}
}
