package com.valroto.exercise;

import android.text.Editable;
import android.text.TextWatcher;

import com.valroto.exercise.login.QueryCache;

/** The search box of the nearby list: a changed keyword searches from page 0; an empty box lists everyone near. */
class NearbySearchWatcher implements TextWatcher {
	final NearbyActivity page;

	NearbySearchWatcher(NearbyActivity page) {
		this.page = page;
	}

	public void afterTextChanged(Editable s) {
		String keyword = s.toString().trim();
		if (keyword.equals(QueryCache.keyword)) {
			return;
		}
		QueryCache.keyword = keyword;
		page.searchText = keyword;
		page.pageSize = 0;
		new NearbyLoadThread(page).start();
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
