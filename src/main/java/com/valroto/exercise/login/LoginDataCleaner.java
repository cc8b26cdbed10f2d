package com.valroto.exercise.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.valroto.exercise.R;

import java.io.File;

/**
 * Clears the app's cached data (files, pictures, recordings) after the user confirms; with
 * clearAccount also the saved account, so the next start shows the login screen.
 */
public class LoginDataCleaner {
	final Context context;

	public LoginDataCleaner(Context context) {
		this.context = context;
	}

	public void clear(final boolean clearAccount) {
		new AlertDialog.Builder(context).setMessage(R.string.clear_data_confirm)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteContents(context.getCacheDir());
						deleteContents(new File(StoragePaths.tempDir));
						if (clearAccount) {
							context.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit().clear().commit();
						}
						Toast.makeText(context, R.string.clear_data_done, Toast.LENGTH_SHORT).show();
					}
				}).setNegativeButton(R.string.cancel, new DismissClickListener(this)).show();
	}

	static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteContents(file);
				}
				file.delete();
			}
		}
	}
}
