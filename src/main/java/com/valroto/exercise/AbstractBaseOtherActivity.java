package com.valroto.exercise;

import android.os.Bundle;

/**
 * The same template as AbstractBaseActivity, for the screens reached from the side menu; its
 * header buttons close the screen through CloseActivityListener.
 */
public abstract class AbstractBaseOtherActivity extends AbstractBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CloseActivityListener closeListener = new CloseActivityListener(this);
		exitButton.setOnClickListener(closeListener);
		closeButton.setOnClickListener(closeListener);
	}
}
