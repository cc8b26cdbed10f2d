/*
 * Click listener that calls finish on the owning JDAuthActivity for any click.
 */
package com.valroto.exercise.login;

import android.view.View;

class JDAuthCloseListener implements View.OnClickListener {
	final JDAuthActivity activity;

	JDAuthCloseListener(JDAuthActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();

	}
}
