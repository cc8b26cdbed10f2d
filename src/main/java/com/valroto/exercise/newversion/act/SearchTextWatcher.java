/*
 * Text watcher on the activity's input box. It strips rejected characters as they are typed and
 * switches between the send button and the placeholder, depending on whether the text is valid.
 */
package com.valroto.exercise.newversion.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

class SearchTextWatcher implements TextWatcher {
	final UserActivityMainActivity owner;

	SearchTextWatcher(UserActivityMainActivity mainActivity) {
		owner = mainActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This reads the whole field rather than the changed slice s.
		String text = owner.inputEdit.getText().toString();
		String filter = UserActivityMainActivity.filterInput(text.toString());
		if (!text.equals(filter)) {
			// setText fires this watcher again. The cycle ends once filterInput returns its input
			// unchanged.
			owner.inputEdit.setText(filter);
			// The cursor moves to the end, because replacing the text would otherwise reset it.
			owner.inputEdit.setSelection(filter.length());
			Toast.makeText(owner, owner.getResources().getString(2131296894),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, including the one made by the filter above, so the button always
		// matches the final text.
		if (UserActivityMainActivity.isValidInput(owner.inputEdit.getText().toString().toString())) {
			owner.sendButton.setVisibility(View.VISIBLE);
			owner.placeholderView.setVisibility(View.GONE);
		} else {
			owner.sendButton.setVisibility(View.GONE);
			owner.placeholderView.setVisibility(View.VISIBLE);
		}
	}
}
