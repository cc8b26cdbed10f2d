package com.valroto.exercise;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes the camera's pictures to the sd card, in MTZS/camera.
 */
public class Storage {
	/** Off: the next save replaces the last image, whose file is then deleted. */
	public static boolean keepOriginal = true;
	public static String lastImage;

	public static String directory() {
		return Environment.getExternalStorageDirectory().toString() + "/MTZS/camera";
	}

	/**
	 * Saves the jpeg data as taken or, without data, the bitmap compressed in the format ("jpeg" or
	 * "png"), scaled ones at a lower quality. Returns the file's Uri, or null when the card is not
	 * mounted or the file can't be written.
	 */
	public static Uri saveImage(Context context, byte[] data, Bitmap bitmap, boolean scaled, String format,
			boolean addToGallery) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| (data == null && bitmap == null))
			return null;
		File dir = new File(directory());
		dir.mkdirs();
		String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String ext = "jpeg".equals(format) ? ".jpg" : ".png";
		File file = new File(dir, "IMG_" + name + ext);
		for (int i = 1; file.exists(); i++)
			file = new File(dir, "IMG_" + name + "_" + i + ext);
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				if (data != null)
					out.write(data);
				else
					bitmap.compress("jpeg".equals(format) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG,
							scaled ? 85 : 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.e("Storage", "cannot write " + file, e);
			return null;
		}
		if (!keepOriginal && lastImage != null)
			new File(lastImage).delete();
		keepOriginal = true;
		lastImage = file.getPath();
		if (addToGallery)
			MediaScannerConnection.scanFile(context, new String[] { lastImage }, null, null);
		return Uri.fromFile(file);
	}
}
