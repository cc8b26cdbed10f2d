/*
 * Trims the share text to MAX_LENGTH, using fields on the activity as shared state. onTextChanged
 * stores the current text, and afterTextChanged records the selection and cuts any excess.
 */
package com.valroto.exercise;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the weibo text to 140 characters: what is typed beyond them is taken back out. */
class TencentWeiboTextWatcher implements TextWatcher {
	static final int MAX_LENGTH = 140;
	final ShareToTencentWeibo activity;

	TencentWeiboTextWatcher(ShareToTencentWeibo activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.inputText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.index = activity.editText.getSelectionStart();
		activity.count = activity.editText.getSelectionEnd();
		if (activity.inputText.length() > MAX_LENGTH) {
			// Cuts the overflow just before the cursor. With 143 characters and the cursor at 143,
			// it deletes 140 to 143, the last three typed.
			s.delete(activity.index - (activity.inputText.length() - MAX_LENGTH), activity.count);
			activity.editText.setSelection(activity.editText.getText().length());
		}
	}
}
