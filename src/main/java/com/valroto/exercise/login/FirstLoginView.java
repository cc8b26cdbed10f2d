package com.valroto.exercise.login;

import android.app.Activity;
import android.os.Bundle;

import com.valroto.exercise.R;

/** The guide shown at the first start; its button returns to the login screen. */
public class FirstLoginView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_login_view);
		findViewById(R.id.guide_start).setOnClickListener(new FinishClickListener(this));
	}
}
