package com.valroto.exercise.newversion.newact;

import android.text.Editable;
import android.text.TextWatcher;

class YuePaoTextWatcher implements TextWatcher {
	final NewYuePaoBaiDuActivity activity;

	YuePaoTextWatcher(NewYuePaoBaiDuActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only length changes count, so an edit that keeps the same length starts no new load.
	 */
	public void afterTextChanged(Editable s) {
		activity.content = activity.inputEdit.getText().toString();
		int newLength = activity.content.length();
		// Non-empty text restarts a search from page 0, and cleared text restarts the plain load
		// with the progress dialog shown.
		if ((newLength != activity.lastLength) && (newLength != 0)) {
			activity.pageNum = 0;
			activity.lastLength = newLength;
			// 搜索状态
			activity.textState = 1;
			activity.needRefresh = true;
			BaiduLoadThread yuePaoLoadThread = new BaiduLoadThread(activity);
			yuePaoLoadThread.start();
		} else if ((newLength != activity.lastLength) && (newLength == 0)) {
			activity.pageNum = 0;
			activity.lastLength = newLength;
			// 加载状态
			activity.textState = 0;
			activity.progressDialog.show();
			activity.needRefresh = true;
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
