package com.valroto.exercise.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the AMap SDK keeps its offline maps: amapsdk/offlineMap/ on the external storage, made on
 * first use. Without mounted storage the app's own files folder is used.
 */
public class StorageUtils {
	public static String getSdcardDir(Context context) {
		File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory() : context.getFilesDir();
		File dir = new File(new File(root, "amapsdk"), "offlineMap");
		dir.mkdirs();
		return dir.toString() + "/";
	}
}
