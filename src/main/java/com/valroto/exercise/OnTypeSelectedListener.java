/*
 * Callback that receives the chosen media type (0 picture, 1 audio in DialogButtonListener)
 * together with the dialog's type id and name.
 */
package com.valroto.exercise;

public interface OnTypeSelectedListener {
	void onTypeSelected(int type, int typeId, String typeName);
}
