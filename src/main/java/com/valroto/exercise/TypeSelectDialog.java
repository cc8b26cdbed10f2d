package com.valroto.exercise;

import android.app.Dialog;
import android.content.Context;

/**
 * Asks whether a record of one type (typeId, typeName) is made with a picture or with audio; the
 * choice goes to the listener.
 */
public class TypeSelectDialog extends Dialog {
	final OnTypeSelectedListener listener;
	final int typeId;
	final String typeName;

	public TypeSelectDialog(Context context, int typeId, String typeName, OnTypeSelectedListener listener) {
		super(context);
		this.typeId = typeId;
		this.typeName = typeName;
		this.listener = listener;
		setContentView(R.layout.type_select_dialog);
		DialogButtonListener buttonListener = new DialogButtonListener(this);
		int[] ids = { R.id.pic, R.id.picTxt, R.id.audio, R.id.audioTxt };
		for (int id : ids) {
			findViewById(id).setOnClickListener(buttonListener);
		}
	}
}
