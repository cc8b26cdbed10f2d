/*
 * Swaps the default avatar when the gender checkbox changes, but only while avatarMode is 0. It
 * stores the chosen drawable id as the image's tag, which RegistTask compares against both default
 * ids to tell a default avatar from a custom one.
 */
package com.valroto.exercise.login;

import android.widget.CompoundButton;

class GenderCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegistActivity activity;

	GenderCheckListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (activity.maleCheckBox.isChecked()) {
			if (activity.avatarMode == 0) {
				activity.avatarImage.setImageResource(2130838015);
				activity.avatarImage
						.setTag(Integer.valueOf(2130838015));
			}
			activity.maleCheckBox.setChecked(true);
		} else {
			if (activity.avatarMode == 0) {
				activity.avatarImage.setImageResource(2130838014);
				activity.avatarImage
						.setTag(Integer.valueOf(2130838014));
			}
			activity.maleCheckBox.setChecked(false);
		}
	}
}
