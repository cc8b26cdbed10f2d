package com.valroto.exercise;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the photo at url as a JPEG in the MTZS folder of the external storage, named after the
 * url, and tells where (or that it failed).
 */
class LoadImageTask extends AsyncTask<Integer, Void, File> {
	final SportsFoundImgActivity activity;
	private final String url;

	LoadImageTask(SportsFoundImgActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	protected File doInBackground(Integer... params) {
		Bitmap bitmap = activity.imageLoader.loadBitmap(url);
		if (bitmap == null)
			return null;
		File dir = new File(Environment.getExternalStorageDirectory(), "MTZS");
		File file = new File(dir, Integer.toHexString(url.hashCode()) + ".jpg");
		try {
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		Toast.makeText(activity, file == null ? activity.getString(R.string.image_save_failed)
				: activity.getString(R.string.image_saved) + file.getPath(), Toast.LENGTH_SHORT).show();
	}
}
