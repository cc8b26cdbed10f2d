/*
 * Watches the registration name field. onTextChanged strips characters that
 * RegistActivity.filterName rejects and keeps the new text, and afterTextChanged then cuts the
 * entry once it passes 15 characters. TextWatcher calls onTextChanged before afterTextChanged for
 * each edit, and the length check reads the text kept there.
 */
package com.valroto.exercise.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class NameLengthWatcher implements TextWatcher {
	final RegistActivity activity;
	private CharSequence text;
	private int selectionStart;
	private int selectionEnd;

	NameLengthWatcher(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		this.selectionStart = activity.nameEdit
				.getSelectionStart();
		this.selectionEnd = activity.nameEdit
				.getSelectionEnd();
		// names longer than 15 characters lose the character just typed
		if (this.text.length() > 15) {
			Toast.makeText(
					activity,
					activity.getResources().getString(
							2131296851), Toast.LENGTH_SHORT)
					.show();
			// Deletes from one before the cursor to the selection end; for example, typing a 16th
			// character at the end leaves the cursor at 16 and removes range 15 to 16.
			s.delete(this.selectionStart - 1, this.selectionEnd);
			int tempSelection = this.selectionStart;
			activity.nameEdit
					.setText(s);
			activity.nameEdit
					.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.text = s;
		String previousText = activity.nameEdit
				.getText().toString();
		String currentText = RegistActivity.filterName(previousText.toString());
		// The setText below fires this watcher again with text that is already filtered, so the
		// second pass finds no difference and stops.
		if (!previousText.equals(currentText)) {
			activity.nameEdit.setText(currentText);
			activity.nameEdit.setSelection(currentText
					.length());
			Toast.makeText(
					activity,
					activity.getResources().getString(
							2131296850), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
