package com.valroto.exercise.newversion.act;

import android.app.Activity;
import android.os.Bundle;

/**
 * How to use the sleep monitor: where to put the phone and when to start and stop. Opened from the
 * sleep screen's header buttons.
 */
public class SleepExampleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sleepexample);
	}
}
