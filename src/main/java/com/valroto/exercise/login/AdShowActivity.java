package com.valroto.exercise.login;

import android.app.Activity;
import android.os.Bundle;

import com.valroto.exercise.R;

/**
 * The start-up advertisement: shown for three seconds or until closed. There is no ad service:
 * the picture is the app's own placeholder.
 */
public class AdShowActivity extends Activity {
	private final AdShowActivityHandler handler = new AdShowActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_show);
		findViewById(R.id.ad_close).setOnClickListener(new AdCloseListener(this));
		handler.sendEmptyMessageDelayed(18, 3000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(18);
	}
}
