package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

/**
 * Receives removals posted by DownloadingListThread and runs remove on the thread that owns this
 * handler.
 */
class RemoveHandler extends Handler {
	final OfflineMapListFragment fragment;

	RemoveHandler(OfflineMapListFragment offlineMapListFragment) {
		fragment = offlineMapListFragment;

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The message carries the name of the city or province to remove
			fragment.offlineMapManager.remove(String.valueOf(msg.obj));
			break;

		default:
			break;
		}
	}
}
