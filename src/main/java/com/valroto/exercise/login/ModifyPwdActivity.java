/*
 * Shows the password change form and filters the new password as it is typed. On submit, once both
 * fields are filled, ModifyPwdTask starts behind a loading dialog.
 */
package com.valroto.exercise.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.R;

/** Changing the password: the current one and the new one (letters and digits). */
public class ModifyPwdActivity extends Activity implements View.OnClickListener {
	SportsApp sportsApp;
	EditText currentPwdEdit;
	EditText newPwdEdit;
	Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_pwd);
		sportsApp = (SportsApp) getApplication();
		currentPwdEdit = (EditText) findViewById(R.id.modify_current_pwd);
		newPwdEdit = (EditText) findViewById(R.id.modify_new_pwd);
		newPwdEdit.addTextChangedListener(new PwdFilterWatcher(this, newPwdEdit));
		findViewById(R.id.modify_submit).setOnClickListener(this);
		progressDialog = new Dialog(this, R.style.loading_dialog);
		progressDialog.setContentView(R.layout.loading_dialog);
	}

	@Override
	public void onClick(View v) {
		// Either field empty shows the same empty-password toast and starts no task.
		if (currentPwdEdit.getText().length() == 0 || newPwdEdit.getText().length() == 0) {
			Toast.makeText(this, R.string.login_password_null_message, Toast.LENGTH_SHORT).show();
		} else {
			progressDialog.show();
			new ModifyPwdTask(this).execute();
		}
	}

	/**
	 * Same rule as RegistActivity.filterPwd: only ASCII letters and digits stay, so "ab#12 c"
	 * becomes "ab12c".
	 */
	static String filterPwd(String pwd) {
		return RegistActivity.filterPwd(pwd);
	}
}
