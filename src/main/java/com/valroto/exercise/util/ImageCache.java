package com.valroto.exercise.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Images kept by name in a folder of the external storage. A saved image is handed to the handler
 * (1001, its path), to be posted.
 */
public class ImageCache {
	private final File dir;
	private final Handler handler;

	public ImageCache(Context context, String dirName, Handler handler) {
		this.dir = new File(Environment.getExternalStorageDirectory(), dirName);
		this.handler = handler;
	}

	public boolean isCached(String name) {
		return new File(dir, name).exists();
	}

	/** Saves the image that data names by its URL, or else data itself, under name. */
	public void saveToFile(String data, String name) throws IOException {
		dir.mkdirs();
		File file = new File(dir, name);
		OutputStream out = new FileOutputStream(file);
		boolean saved = false;
		try {
			if (data.startsWith("http://") || data.startsWith("https://")) {
				InputStream in = new URL(data).openStream();
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;)
						out.write(buffer, 0, n);
				} finally {
					in.close();
				}
			} else {
				out.write(data.getBytes("UTF-8"));
			}
			saved = true;
		} finally {
			out.close();
			if (!saved)
				file.delete();
		}
		Message.obtain(handler, 1001, file.getPath()).sendToTarget();
	}

	/** The image saved under the name of this URL, or null when it is not cached. */
	public android.graphics.Bitmap getBitmapFromDisk(String url) throws IOException {
		File file = new File(dir, fileName(url));
		return file.exists() ? android.graphics.BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/** The name an image of this URL is cached under: the last part of its path. */
	public static String fileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}
}
