package com.valroto.exercise.map;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

/**
 * Speaks one sport event ("pause", "continue", "loseGPS", "end") off the main thread: the asset
 * clip voice + "_" + event + ".wav", when the app ships one. params may carry figures such as
 * "coins"; they are logged with the event.
 */
class SportLogger extends Thread {
	private final Context context;
	private final String voice;
	private final String event;
	private final Map params;

	SportLogger(Context context, String voice, String event, Map params) {
		this.context = context;
		this.voice = voice;
		this.event = event;
		this.params = params;
	}

	@Override
	public void run() {
		Log.i("SportLogger", event + (params != null ? " " + params : ""));
		try {
			try (AssetFileDescriptor fd = context.getAssets().openFd(voice + "_" + event + ".wav")) {
				MediaPlayer player = new MediaPlayer();
				try {
					player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
					player.setOnCompletionListener(MediaPlayer::release);
					player.prepare();
				} catch (IOException | RuntimeException e) {
					player.release();
					throw e;
				}
				player.start();
			}
		} catch (IOException e) {
			Log.i("SportLogger", "no clip for " + event);
		}
	}
}
