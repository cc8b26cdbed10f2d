/*
 * Limits a password field to what ModifyPwdActivity.filterPwd allows. On each change it filters
 * the field's whole text. If anything was removed, it replaces the text, moves the cursor to the
 * end and shows a fixed warning toast.
 */
package com.valroto.exercise.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

class PwdFilterWatcher implements TextWatcher {
	final ModifyPwdActivity activity;
	private EditText input;

	public PwdFilterWatcher(ModifyPwdActivity activity 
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
		String currentText = ModifyPwdActivity.filterPwd(previousText.toString());
		if (!previousText.equals(currentText)) {
			// setText runs onTextChanged again on filtered text, which then matches itself, so the
			// nested call does nothing.
			input.setText(currentText);
			input.setSelection(currentText.length());
			Toast.makeText(activity, "您输入的字符不符合要求，请重新输入!", Toast.LENGTH_SHORT).show();

		}
	}

}
