package com.valroto.exercise.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;

import java.io.File;
import java.io.InputStream;

/**
 * Registration: name (at most 15 characters, no symbols), password (letters and digits), email,
 * sex and an optional photo. RegistTask registers; the new account is then logged in and the
 * profile editor opens.
 */
public class RegistActivity extends Activity implements View.OnClickListener {
	static SportsApp sportsApp;
	/** The photo picked for the new account. */
	static String facePath;

	EditText nameEdit;
	EditText pwdEdit;
	EditText emailEdit;
	CheckBox maleCheckBox;
	/** 0 while the photo is the default of the chosen sex, 1 once one was picked. */
	int avatarMode = 0;
	ImageView avatarImage;
	Dialog progressDialog;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		sportsApp = (SportsApp) getApplication();
		handler = sportsApp.getmExceptionHandler();
		facePath = new File(getFilesDir(), "face.jpg").getPath();
		nameEdit = (EditText) findViewById(R.id.regist_name);
		pwdEdit = (EditText) findViewById(R.id.regist_pwd);
		emailEdit = (EditText) findViewById(R.id.regist_email);
		maleCheckBox = (CheckBox) findViewById(R.id.regist_male);
		avatarImage = (ImageView) findViewById(R.id.regist_avatar);
		nameEdit.addTextChangedListener(new NameLengthWatcher(this));
		pwdEdit.addTextChangedListener(new RegistFilterWatcher(this, pwdEdit));
		maleCheckBox.setOnCheckedChangeListener(new GenderCheckListener(this));
		maleCheckBox.setChecked(true);
		avatarImage.setOnClickListener(this);
		findViewById(R.id.regist_submit).setOnClickListener(this);
		progressDialog = new Dialog(this, R.style.loading_dialog);
		View v = getLayoutInflater().inflate(R.layout.loading_dialog, null);
		((TextView) v.findViewById(R.id.loading_dialog_text)).setText(R.string.register_progress);
		progressDialog.setContentView(v);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.regist_avatar) {
			new AlertDialog.Builder(this).setItems(R.array.avatar_sources, new AvatarPickListener(this)).show();
		} else if (id == R.id.regist_submit) {
			if (nameEdit.getText().toString().trim().length() == 0) {
				Toast.makeText(this, R.string.login_account_null_message, Toast.LENGTH_SHORT).show();
			} else if (pwdEdit.getText().length() == 0) {
				Toast.makeText(this, R.string.login_password_null_message, Toast.LENGTH_SHORT).show();
			} else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText().toString()).matches()) {
				Toast.makeText(this, R.string.register_email_invalid, Toast.LENGTH_SHORT).show();
			} else {
				emailEdit.setFocusableInTouchMode(false);
				progressDialog.show();
				new RegistTask(this).execute();
			}
		}
	}

	/** The photo from the camera (request 1) or the gallery (request 0) becomes the face. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		Bitmap bitmap = null;
		try {
			if (requestCode == 1) {
				bitmap = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg")
						.getPath());
			} else if (requestCode == 0 && data != null && data.getData() != null) {
				InputStream in = getContentResolver().openInputStream(data.getData());
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bitmap != null && BitmapCache2.saveWithQuality(facePath, bitmap, 90)) {
			avatarImage.setImageBitmap(bitmap);
			avatarImage.setTag(facePath);
			avatarMode = 1;
		}
	}

	/** Logs the new account in; true when the server gave a session. */
	static boolean login(String name, String pwd, Context context) {
		try {
			QueryResult result = ApiClient.login(name, pwd, 1);
			if ((result.getStatus() == 0 || result.getStatus() == 1) && result.getData() != null
					&& result.getData().length() > 7) {
				SportsApp.mIsAdmin = result.getStatus() == 1;
				sportsApp.setSessionId(result.getData().substring(7));
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/** The new account is the session's. */
	void afterLogin() {
		sportsApp.setLogin(true);
		sportsApp.LoginOption = true;
		sportsApp.LoginNet = true;
	}

	/** Drops what a name may not hold: anything but letters, digits, '_' and Chinese characters. */
	static String filterName(String name) {
		return name.replaceAll("[^a-zA-Z0-9_\u4e00-\u9fa5]", "");
	}

	/** Drops what a password may not hold: anything but letters and digits. */
	static String filterPwd(String pwd) {
		return pwd.replaceAll("[^a-zA-Z0-9]", "");
	}
}
