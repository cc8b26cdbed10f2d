package com.valroto.exercise.login;

import android.app.Activity;
import android.os.Bundle;

import com.valroto.exercise.R;

/** The splash picture over the login screen for two seconds. */
public class SplashScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		new SplashTimer(this, 2000, 1000).start();
	}
}
