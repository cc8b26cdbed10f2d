/*
 * Lets a user set a new password by having a verification code sent to a phone number. onClick
 * checks the phone number first for both buttons, then either starts SendVerifyCodeTask or
 * ResetPwdTask, each behind its own loading dialog. The wait before another code can be asked for
 * is kept by the app (getForgetPwdTime), so reopening the screen resumes it.
 */
package com.valroto.exercise.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.R;
import com.valroto.exercise.util.SmsLimitUtil;

/**
 * Forgotten password: a verification code is sent to the phone (at most SmsLimitUtil.MAX_PER_DAY
 * a day, then one a minute), and with it a new password is set.
 */
public class ForgetPwdActivity extends Activity implements View.OnClickListener {
	SportsApp app;
	Context context;
	Handler handler = new ForgetPwdHandler(this);
	EditText phoneEdit;
	EditText verifyCodeEdit;
	EditText passwordEdit;
	Button verifyButton;
	Dialog sendCodeDialog;
	Dialog resetPwdDialog;
	CodeCountDownTimer countDownTimer;
	String phoneNumber;
	String resultMessage;
	/**
	 * Read from SmsLimitUtil just before each send; once it reaches MAX_PER_DAY the send is
	 * refused and no dialog shows.
	 */
	int sendCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pwd);
		app = (SportsApp) getApplication();
		context = this;
		phoneEdit = (EditText) findViewById(R.id.forget_phone);
		verifyCodeEdit = (EditText) findViewById(R.id.forget_code);
		passwordEdit = (EditText) findViewById(R.id.forget_new_pwd);
		verifyButton = (Button) findViewById(R.id.forget_get_code);
		passwordEdit.addTextChangedListener(new InputFilterWatcher(this, passwordEdit));
		verifyButton.setOnClickListener(this);
		findViewById(R.id.forget_submit).setOnClickListener(this);
		sendCodeDialog = createDialog(R.string.send_verify_code_progress);
		resetPwdDialog = createDialog(R.string.reset_password_progress);
		// Kept for a full 60-second wait with one-second ticks; it is not started here.
		countDownTimer = new CodeCountDownTimer(this, 60 * 1000L, 1000L);
		// The wait for the next code goes on across visits to this screen.
		int secondsLeft = app.getForgetPwdTime();
		// A leftover wait gets its own shorter timer, started only after the button is made
		// unclickable, e.g. 42 seconds left gives 42000 ms.
		if (secondsLeft > 0) {
			verifyButton.setClickable(false);
			new CodeCountDownTimer(this, secondsLeft * 1000L, 1000L).start();
		}
	}

	/** Drops what a password may not hold: anything but letters and digits. */
	static String filterInput(String text) {
		return RegistActivity.filterPwd(text);
	}

	/**
	 * Outside touches don't close the dialog, so it stays up while the task runs.
	 */
	private Dialog createDialog(int message) {
		Dialog dialog = new Dialog(this, R.style.loading_dialog);
		View v = getLayoutInflater().inflate(R.layout.loading_dialog, null);
		((TextView) v.findViewById(R.id.loading_dialog_text)).setText(message);
		dialog.setContentView(v);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		phoneNumber = phoneEdit.getText().toString().trim();
		// Trimmed first, so surrounding spaces don't fail the check; it must be 1 followed by ten
		// digits, 11 in all, or neither button does anything more.
		if (!phoneNumber.matches("1\\d{10}")) {
			Toast.makeText(this, R.string.phone_invalid, Toast.LENGTH_SHORT).show();
		} else if (v.getId() == R.id.forget_get_code) {
			sendCount = SmsLimitUtil.getSendCount(this, phoneNumber);
			if (sendCount >= SmsLimitUtil.MAX_PER_DAY) {
				Toast.makeText(this, R.string.sms_limit_reached, Toast.LENGTH_SHORT).show();
			} else {
				sendCodeDialog.show();
				new SendVerifyCodeTask(this).execute();
			}
		} else if (verifyCodeEdit.getText().length() == 0) {
			Toast.makeText(this, R.string.verify_code_null, Toast.LENGTH_SHORT).show();
		} else if (passwordEdit.getText().length() == 0) {
			Toast.makeText(this, R.string.login_password_null_message, Toast.LENGTH_SHORT).show();
		} else {
			// Reached only for the submit button, with a valid phone, a code and a new password.
			resetPwdDialog.show();
			new ResetPwdTask(this).execute();
		}
	}
}
