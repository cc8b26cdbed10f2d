/*
 * Routes clicks from a TypeSelectDialog's picture and audio views to the dialog's listener, always
 * dismissing the dialog first.
 */
package com.valroto.exercise;

import android.view.View;

class DialogButtonListener implements View.OnClickListener {

	final TypeSelectDialog dialog;
	
	DialogButtonListener(TypeSelectDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		// Each choice has an icon id and a text id: picture sends type 0, audio sends type 1, and
		// any other id only dismisses.
		switch (v.getId()) {
		case R.id.pic:
		case R.id.picTxt:
			dialog.listener.onTypeSelected(0, dialog.typeId, dialog.typeName);
			break;
		case R.id.audio:
		case R.id.audioTxt:
			dialog.listener.onTypeSelected(1, dialog.typeId, dialog.typeName);
			break;
		}
	}
}
