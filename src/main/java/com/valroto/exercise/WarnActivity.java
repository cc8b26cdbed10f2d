package com.valroto.exercise;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Shown while the watch is looking for the phone; closed by its button or when the watch reports
 * the search finished.
 */
public class WarnActivity extends Activity implements View.OnClickListener {
	private static WarnActivity instance;

	public static void finishSearch() {
		if (instance != null)
			instance.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warn);
		findViewById(R.id.warn_close).setOnClickListener(this);
		instance = this;
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this)
			instance = null;
	}
}
