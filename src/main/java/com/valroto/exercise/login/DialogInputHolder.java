/*
 * Carries two text fields, their dialog and two int values, status and count, all set once in the
 * constructor and read back through getters with no setters.
 */
package com.valroto.exercise.login;

import android.app.Dialog;
import android.widget.EditText;

public class DialogInputHolder {
	private EditText firstInput;
	private EditText secondInput;
	private Dialog dialog;
	/**
	 * These zero initializers are replaced by the constructor arguments.
	 */
	private int count = 0;
	private int status = 0;

	public DialogInputHolder(EditText firstInput, EditText secondInput,
			Dialog dialog, int status, int count) {
		this.firstInput = firstInput;
		this.secondInput = secondInput;
		this.dialog = dialog;
		this.count = count;
		this.status = status;
	}

	public int getStatus() {
		return this.status;
	}

	public int getCount() {
		return this.count;
	}

	public Dialog getDialog() {
		return this.dialog;
	}

	public EditText getFirstInput() {
		return this.firstInput;
	}

	public EditText getSecondInput() {
		return this.secondInput;
	}
}
