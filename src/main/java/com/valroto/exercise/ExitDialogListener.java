/*
 * Exit button handler: it writes isHome as false, broadcasts the exit action and then finishes the
 * main activity. Because commit is synchronous, the flag is stored before the broadcast goes out.
 * MinimizeDialogListener writes true to the same key.
 */
package com.valroto.exercise;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final MainFragmentActivity activity;

	ExitDialogListener(MainFragmentActivity activity, android.content.SharedPreferences.Editor editor) {
		this.activity = activity;
		this.editor = editor;
	}

	private final SharedPreferences.Editor editor;

	@Override
	public void onClick(DialogInterface dialog, int which) {

		editor.putBoolean("isHome", false);
		editor.commit();
		Intent i = new Intent();
		i.setAction("com.valroto.exercise.exits");
		this.activity.sendBroadcast(i);
		this.activity.finish();
	}

}
