/*
 * Collects the rest of a new account's profile after a third-party sign-in and sends it. onCreate
 * reads the sign-in extras into fields, shows the loading dialog and starts LoadProfileTask. The
 * save click fills userDetail from the form, shows the same dialog again and starts
 * SubmitInfoTask. The token is held in a static field, so it stays after this screen closes.
 */
package com.valroto.exercise.newversion.act;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.R;

import app.model.UserDetail;

/**
 * Completing the profile after a first third-party sign-in (extras comeFrom, weiboType, weiboName,
 * token): shows the account's name and photo, takes sex, birthday, height and weight, and saves
 * them with SubmitInfoTask.
 */
public class PerfectMainActivity extends Activity implements View.OnClickListener {
	/** The sign-in's token, sent with the profile. */
	static String appKey = "";
	static final String avatarCacheKey = "perfect_avatar";
	static final String avatarCacheKeyBackup = "perfect_avatar_backup";

	SportsApp session;
	UserDetail userDetail;
	Dialog progressDialog;
	Handler mainHandler;
	ImageView avatarView;
	TextView nameView;
	String sex;
	String userSex;
	/** The sign-in type (weixin, qqzone, xlwb, txwb), sent as the user type. */
	String userType;
	String userId;
	String qqFileName;
	boolean avatarLoaded;
	private RadioButton maleButton;
	private EditText birthdayEdit;
	private EditText heightEdit;
	private EditText weightEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_main);
		session = (SportsApp) getApplication();
		mainHandler = session.getmExceptionHandler();
		userType = getIntent().getStringExtra("weiboType");
		// userId repeats the sign-in type, or is empty when no type came.
		userId = userType == null ? "" : userType;
		qqFileName = getIntent().getStringExtra("weiboName");
		// A missing token becomes the empty string.
		appKey = getIntent().getStringExtra("token") == null ? "" : getIntent().getStringExtra("token");
		avatarView = (ImageView) findViewById(R.id.perfect_avatar);
		nameView = (TextView) findViewById(R.id.perfect_name);
		maleButton = (RadioButton) findViewById(R.id.perfect_male);
		birthdayEdit = (EditText) findViewById(R.id.perfect_birthday);
		heightEdit = (EditText) findViewById(R.id.perfect_height);
		weightEdit = (EditText) findViewById(R.id.perfect_weight);
		findViewById(R.id.perfect_save).setOnClickListener(this);
		// This one dialog is shown while the profile loads and again while it is saved.
		progressDialog = new Dialog(this, R.style.loading_dialog);
		progressDialog.setContentView(R.layout.loading_dialog);
		progressDialog.show();
		new LoadProfileTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		// While userDetail is still null, an empty one is made so the form's values have somewhere
		// to go.
		if (userDetail == null) {
			userDetail = new UserDetail();
		}
		userSex = maleButton.isChecked() ? "man" : "woman";
		userDetail.setSex(userSex);
		userDetail.setBirthday(birthdayEdit.getText().toString());
		// Height and weight that aren't whole numbers fall back to defaults: an empty height gives
		// 170, and a weight of "72.5" gives 65 because parseInt rejects the decimal.
		userDetail.setHeight(parse(heightEdit.getText().toString(), 170));
		userDetail.setWeight(parse(weightEdit.getText().toString(), 65));
		progressDialog.show();
		new SubmitInfoTask(this).execute();
	}

	private static int parse(String text, int otherwise) {
		try {
			// Surrounding spaces are trimmed first, so " 180 " parses as 180.
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
