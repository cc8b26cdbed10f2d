/*
 * Activity shown as a small dialog. It puts the intent's "message" extra into its text view, wires
 * its close button to CloseClickListener, and finishes on any touch that its views do not consume.
 */
package com.valroto.exercise.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.valroto.exercise.R;

public class ShowCoinsDialog extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_dialog);
		TextView messageView = (TextView) findViewById(R.id.dcdata);
		// A missing extra leaves the text view empty.
		if (getIntent() != null)
			messageView.setText(getIntent().getStringExtra("message"));
		findViewById(R.id.dcclose).setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity finishes before the event is passed to the default handling.
		finish();
		return super.onTouchEvent(event);
	}
}
