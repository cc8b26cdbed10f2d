/*
 * Updates the sex icon and label as the radio selection changes, but only while the screen's edit
 * mode is 0; in any other mode, selections leave them as they were.
 */
package com.valroto.exercise.login;

import android.widget.RadioGroup;

import com.valroto.exercise.R;

class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	final UserEditActivity owner;

	RadioCheckedListener(UserEditActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(owner.editMode==0){
			switch (checkedId) {
			case R.id.radio0:
				owner.sexIcon.setImageResource(R.drawable.sex_male);
				owner.sexText.setText(owner.getResources().getString(R.string.title_sex_male));
				break;
			case R.id.radio1:
				owner.sexIcon.setImageResource(R.drawable.sex_female);
				owner.sexText.setText(owner.getResources().getString(R.string.title_sex_female));
				break;
			// A checked id other than the two known buttons changes nothing.
			default:
				break;
			}
		}
	}
}
