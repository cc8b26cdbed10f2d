/*
 * After each edit, copies the search field into the fragment's keyword. When the length has
 * changed, it resets page to 0 and sets listMode to 1 for non-empty text or 0 for empty text. It
 * then always calls refresh.
 */
package com.valroto.exercise;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher3 implements TextWatcher{
	final FollowListFragment fragment;
	
	SearchTextWatcher3( FollowListFragment paramFollowListFragment)
	  {
	    fragment = paramFollowListFragment;
	  }
	@Override
	public void afterTextChanged(Editable s) {
		fragment.keyword = fragment.searchInput.getText().toString();
		int i = fragment.keyword.length();
		// Only lengths are compared. Replacing one letter with another keeps listMode and page,
		// yet refresh still runs with the new keyword.
		if ((i != fragment.lastLength) && (i !=0))
		{
			fragment.page = 0;
			fragment.lastLength = i;
			fragment.listMode = 1;
		}else if ((i != fragment.lastLength) && (i ==0)){
			fragment.page = 0;
			fragment.lastLength = i;
			fragment.listMode = 0;
		}
		fragment.refresh();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
