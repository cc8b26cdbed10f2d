package com.valroto.exercise.publish;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Keeps a picked photo, as decoded and turned upright, in BitmapCache.NEW_BM_DIR under its name. */
public class PhotoSaver {
	/**
	 * The name a picked photo is kept under: the text between the last "/" and the last "." after
	 * it, e.g. "/sd/a/img1.jpg" gives "img1"; a path without an extension keeps its whole last part.
	 */
	public static String nameOf(String path) {
		int end = path.lastIndexOf(".") > path.lastIndexOf("/") ? path.lastIndexOf(".") : path.length();
		return path.substring(path.lastIndexOf("/") + 1, end);
	}

	public static void saveBitmap(Bitmap bitmap, String name) {
		File dir = new File(BitmapCache.NEW_BM_DIR);
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, name + ".JPEG"));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
