/*
 * Handles the confirm button of the clear dialog. It reads the two check boxes and passes
 * Paths.CACHE_PATH to activity.clearCache and activity.dataDir to activity.clearData for whichever
 * boxes are checked. It then cancels the dialog and sets the field to null.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.valroto.exercise.Paths;

import java.io.File;

class FoxSportsClearClickListener implements View.OnClickListener {
	final FoxSportsSettingsActivity activity;
	private final CheckBox cacheBox;
	private final CheckBox dataBox;

	FoxSportsClearClickListener(FoxSportsSettingsActivity activity, CheckBox cache, CheckBox data) {
		this.activity = activity;
		this.cacheBox = cache;
		this.dataBox = data;
	}

	@Override
	public void onClick(View v) {
		// With neither box checked, only a toast is shown and the dialog stays open so the user
		// can still pick an item.
		if (!cacheBox.isChecked() && !dataBox.isChecked()) {
			Toast.makeText(activity, "\u8bf7\u9009\u62e9\u6e05\u9664\u9879\u76ee", Toast.LENGTH_SHORT).show();
		} else {
			if (cacheBox.isChecked()) {
				File cacheFile = new File(Paths.CACHE_PATH);
				activity.clearCache(cacheFile);
			}
			if (dataBox.isChecked()) {
				File dataFile = new File(activity.dataDir);
				activity.clearData(dataFile);
			}
			activity.clearDialog.cancel();
			activity.clearDialog = null;
		}
	}
}
