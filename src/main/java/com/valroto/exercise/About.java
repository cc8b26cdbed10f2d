/*
 * Shows the about layout with the app's version name added after the version label.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The about screen: the app's name and version. */
public class About extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// Stays empty if the lookup throws, so the text then ends in a bare ":".
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.about_version_text)).setText(getString(R.string.about_version) + ":" + version);
	}
}
