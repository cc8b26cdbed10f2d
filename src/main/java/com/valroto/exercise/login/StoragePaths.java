package com.valroto.exercise.login;

import android.os.Environment;

/** Where the app keeps its temporary files on external storage. */
class StoragePaths {
	static final String tempDir = Environment.getExternalStorageDirectory().getPath() + "/sportsapp/temp";
}
