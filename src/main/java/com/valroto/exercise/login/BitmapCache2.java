package com.valroto.exercise.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps kept in memory under a key (the avatar being edited), bitmap files, and the network and
 * SD card checks the login screens make first.
 */
public class BitmapCache2 {
	private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isSdCardAvailable(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static void put(String key, Bitmap bitmap) {
		cache.put(key, bitmap);
	}

	public static Bitmap get(String key) {
		return cache.get(key);
	}

	public static void removeCache(String key) {
		cache.remove(key);
	}

	/** Writes the bitmap as a JPEG of the given quality; false if the file can't be written. */
	public static boolean saveWithQuality(String path, Bitmap bitmap, int quality) {
		try {
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			FileOutputStream out = new FileOutputStream(file);
			try {
				return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean save(String path, Bitmap bitmap) {
		return saveWithQuality(path, bitmap, 100);
	}

	public static boolean saveBitmap(String path, Bitmap bitmap, int quality) {
		return saveWithQuality(path, bitmap, quality);
	}

	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}
}
