/*
 * Click handler for a voice-clip image that starts a PlayerThread for its URL, under a lock
 * supplied by whoever creates it.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;
import android.widget.ImageView;

class PlayClickListener implements View.OnClickListener {
	private final ImageView imageView;
	final UserActivityMainActivity owner;
	private final Object lock;
	private final String url;

	PlayClickListener(UserActivityMainActivity _o, Object _l, String _u,
			ImageView _i) {
		owner = _o;
		lock = _l;
		url = _u;
		imageView = _i;
	}

	@Override
	public void onClick(View v) {
		// Listeners given the same lock object start their threads one at a time. The playback
		// work itself runs outside the lock, on the new thread.
		synchronized (lock) {
			// URLs ending in "null" start no playback.
			if (!url.endsWith("null") && url != null) {
				new PlayerThread(this, imageView, url).start();
			}
		}
	}
}
