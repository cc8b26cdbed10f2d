package com.valroto.exercise.login;

import android.os.Environment;

/** The root of external storage, under which the app's folders lie. */
class AppStorage {
	static final String rootPath = Environment.getExternalStorageDirectory().getPath();
}
