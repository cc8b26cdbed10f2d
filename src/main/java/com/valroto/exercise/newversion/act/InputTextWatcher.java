/*
 * Keeps the friend search input limited to the characters that FindFriendsFragment.filter allows.
 * It then shows either the confirm button or the error view, depending on isValid.
 */
package com.valroto.exercise.newversion.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.R;

class InputTextWatcher implements TextWatcher {
	
	FindFriendsFragment outer;
	
	InputTextWatcher(FindFriendsFragment xOuter) {
		outer = xOuter;
	}


	@Override
	public void afterTextChanged(Editable s) {
		// Exactly one of the two views is visible after each edit.
		if (FindFriendsFragment.isValid(outer.inputView.getText().toString().toString())) {
			outer.confirmButton.setVisibility(View.VISIBLE);
			outer.errorView.setVisibility(View.GONE);
		} else {
			outer.confirmButton.setVisibility(View.GONE);
			outer.errorView.setVisibility(View.VISIBLE);
		}
		
		
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// When filtering changes the text, the text is replaced and the cursor is moved to the
		// end. Because setText fires this watcher again, the repeat pass stops once filter leaves
		// the text as it is.
		String temp = outer.inputView.getText().toString();
		String strFilter = FindFriendsFragment.filter(temp.toString());
		if(!temp.equals(strFilter))
		{
			outer.inputView.setText(strFilter);
			outer.inputView.setSelection(strFilter.length());
			Toast.makeText(outer.getActivity(), outer.getActivity().getResources().getString(R.string.phone_number_notice), Toast.LENGTH_SHORT).show();
		}
		
		
	}

}
