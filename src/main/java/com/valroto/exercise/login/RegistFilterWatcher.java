/*
 * Limits a registration field to what RegistActivity.filterPwd allows. On each change the whole
 * text is filtered. If anything was removed, the field gets the filtered text, the cursor goes to
 * the end and a warning from string resources is shown.
 */
package com.valroto.exercise.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

class RegistFilterWatcher implements TextWatcher {
	final RegistActivity activity;
	private EditText input;

	public RegistFilterWatcher(RegistActivity activity 
			, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void afterTextChanged(Editable s) {
		return;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		return;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		String previousText = input.getText().toString();
		String currentText = RegistActivity.filterPwd(previousText
				.toString());
		if (!previousText.equals(currentText)) {
			// The nested onTextChanged from this setText sees filtered text, finds no difference
			// and ends the recursion.
			input.setText(currentText);
			input.setSelection(currentText.length());
			Toast.makeText(
					activity,
					activity.getResources().getString(
							2131296852), Toast.LENGTH_SHORT).show();

		}
	}

}
