/*
 * Dialog button handler that only dismisses the dialog it belongs to and changes nothing else.
 */
package com.valroto.exercise;

import android.content.DialogInterface;

/**
 * 对话框返回监听接口
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	final MainFragmentActivity activity;

	DismissDialogListener(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
