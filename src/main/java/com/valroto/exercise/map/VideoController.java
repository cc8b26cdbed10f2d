package com.valroto.exercise.map;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valroto.exercise.R;
import com.valroto.exercise.util.FormatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays the video pages of the media viewer. The page shown is loaded (downloaded into the cache
 * when it is on the server), then played with its seek bar and time; the page left is stopped.
 * States: 0 failed, 1 ready, 2 loading.
 */
class VideoController {
	final Activity context;
	final Handler progressHandler = new PlayerHandler(this);
	private final Map<View, String> urls = new HashMap<View, String>();
	MediaPlayer mediaPlayer;
	/** The player being released off the main thread. */
	MediaPlayer releaser;
	SeekBar seekBar;
	TextView timeView;
	private View page;
	String videoPath;
	/** Each load gets its number; answers of an older load are dropped. */
	int requestId;
	private int state;

	VideoController(Activity context) {
		this.context = context;
	}

	String formatTime(int millis) {
		return FormatUtil.formatTime(millis / 1000);
	}

	void setupView(RelativeLayout layout, int duration, String videoUrl, String thumbnailUrl) {
		urls.put(layout, videoUrl);
		((TextView) layout.findViewById(R.id.video_time)).setText(formatTime(duration * 1000));
	}

	void setState(int state) {
		this.state = state;
		if (page != null) {
			page.findViewById(R.id.progress_bar).setVisibility(state == 2 ? View.VISIBLE : View.GONE);
			page.findViewById(R.id.video_thumb).setVisibility(mediaPlayer != null && mediaPlayer.isPlaying()
					? View.GONE : View.VISIBLE);
		}
	}

	/** The page shown: its video is loaded off the main thread, then played. */
	void play(View layout) {
		page = layout;
		seekBar = (SeekBar) layout.findViewById(R.id.video_seek);
		timeView = (TextView) layout.findViewById(R.id.video_time);
		final int id = ++requestId;
		final String url = urls.get(layout);
		progressHandler.obtainMessage(100, id, 0).sendToTarget();
		new Thread() {
			public void run() {
				try {
					progressHandler.obtainMessage(103, id, 0, localCopy(url)).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					progressHandler.obtainMessage(102, id, 0).sendToTarget();
				}
			}
		}.start();
	}

	/** A server video is downloaded once into the cache; a file on this device is played where it is. */
	private String localCopy(String url) throws Exception {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			return url;
		}
		File file = new File(context.getCacheDir(), "video_" + url.hashCode());
		if (!file.exists()) {
			File part = new File(file.getPath() + ".part");
			try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			}
			if (!part.renameTo(file)) {
				throw new IOException("Cannot store " + file.getPath());
			}
		}
		return file.getPath();
	}

	void startPlay() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(videoPath);
			mediaPlayer.setDisplay(((SurfaceView) page.findViewById(R.id.video_surface)).getHolder());
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
			mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
			mediaPlayer.prepare();
			seekBar.setMax(mediaPlayer.getDuration());
			mediaPlayer.start();
			setState(1);
			progressHandler.post(new ProgressPoster(this));
		} catch (Exception e) {
			e.printStackTrace();
			setState(0);
		}
	}

	/** A message reached the player's handler: the time shows where the video is. */
	void onHandlerCallback() {
		if (mediaPlayer != null && timeView != null) {
			timeView.setText(formatTime(mediaPlayer.getCurrentPosition()));
		}
	}

	void stop(View layout) {
		requestId++;
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		setState(1);
	}

	/** The player is released off the main thread. */
	void release() {
		progressHandler.removeMessages(0);
		if (mediaPlayer != null) {
			releaser = mediaPlayer;
			mediaPlayer = null;
			new ReleaseThread(this).start();
		}
	}

	void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	void resume() {
		if (mediaPlayer != null && state == 1 && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
			progressHandler.post(new ProgressPoster(this));
		}
	}

	void destroy() {
		requestId++;
		release();
		progressHandler.removeCallbacksAndMessages(null);
	}
}
