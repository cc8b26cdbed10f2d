/*
 * Shows a form with a text input, a confirm button and a cancel button for one picture, taking the
 * picture's id, owner id and owner name from the launching intent; the click listeners get this
 * activity to read those fields and the input. Any dialog still showing is dismissed when the
 * activity stops.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

public class SportsAlertActivity extends Activity {

	EditText inputText = null;

	private Button confirmButton = null;
	private Button cancelButton = null;
	Toast toast = null;
	
	static final Object sharedLock = new Object();
	Context context = null;

	
	Dialog dialog = null;

	SportsApp app = null;

	int picId = 0;
	int picUid = 0;
	String picUname = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903111);
		// A missing integer extra gives 0, and a missing name gives null, which replaces the
		// empty-string default.
		picId = getIntent().getIntExtra("picID", 0);
		picUid = getIntent().getIntExtra("picUID", 0);
		picUname = getIntent().getStringExtra("picUname");
		context = this;
		
		app = SportsApp.getInstance();
		inputText = (EditText) findViewById(R.id.post_input_text);
		confirmButton = (Button) findViewById(R.id.post_confirm_btn);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton = (Button) findViewById(R.id.btn_sports_alert_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The reference is dropped even when the dialog was not showing, so no dialog outlives the
		// stopped activity.
		dialog = null;
	}

}
