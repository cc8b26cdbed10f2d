package com.valroto.exercise.newversion.trainingplan;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a folder under external storage, reporting each written chunk's size to
 * a ResultCallback, until it ends or stop() is called.
 */
public class FileDownloader {
	private final String url;
	private volatile boolean stopped = false;

	public FileDownloader(String url) {
		this.url = url;
	}

	/** The size the server announces, or -1 when it can't be had. */
	public int getFileSize() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("HEAD");
			int size = conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getContentLength() : -1;
			conn.disconnect();
			return size;
		} catch (IOException e) {
			Log.e("FileDownloader", "size of " + url, e);
			return -1;
		}
	}

	public int getContentLength() {
		return getFileSize();
	}

	/** Writes the file to external storage + folder + name; false when the network or the write failed. */
	public boolean download(String folder, String name, ResultCallback callback) {
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + folder);
		dir.mkdirs();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = conn.getInputStream();
					FileOutputStream out = new FileOutputStream(new File(dir, name))) {
				byte[] buf = new byte[8192];
				for (int n; !stopped && (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
					callback.onResult(n);
				}
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			Log.e("FileDownloader", "download of " + url, e);
			return false;
		}
		return true;
	}

	public void stop() {
		stopped = true;
	}
}
