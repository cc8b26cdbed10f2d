package com.valroto.exercise.login;

import android.os.Environment;

/** Whether external storage (the SD card) is mounted. */
class SdCardUtil {
	static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
