/*
 * Reloads NewYuePaoBaiDuActivity's list whenever the search box text changes length. Non-empty
 * text starts a search from page 0; clearing the box returns to normal loading behind the loading
 * dialog.
 */
package com.valroto.exercise.newversion.newact;

import android.text.Editable;
import android.text.TextWatcher;

class YuePaoTextWatcher implements TextWatcher {
	final NewYuePaoBaiDuActivity activity;

	YuePaoTextWatcher(NewYuePaoBaiDuActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		activity.searchText = activity.inputEdit.getText().toString();
		int newLength = activity.searchText.length();
		// Comparing lengths against lastLength means an edit that keeps the length, such as "ab"
		// to "ac", starts no load. lastLength changes only when a load starts.
		if ((newLength != activity.lastLength) && (newLength != 0)) {
			activity.pageIndex = 0;
			activity.lastLength = newLength;
			// 搜索状态
			activity.searchMode = 1;
			activity.needRefreshList = true;
			BaiduLoadThread yuePaoLoadThread = new BaiduLoadThread(activity);
			yuePaoLoadThread.start();
		} else if ((newLength != activity.lastLength) && (newLength == 0)) {
			activity.pageIndex = 0;
			activity.lastLength = newLength;
			// 加载状态
			activity.searchMode = 0;
			// Only the cleared-box branch shows the loading dialog; searches load without it.
			activity.loadingDialog.show();
			activity.needRefreshList = true;
			BaiduLoadThread yuePaoLoadThread = new BaiduLoadThread(activity);
			yuePaoLoadThread.start();
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
