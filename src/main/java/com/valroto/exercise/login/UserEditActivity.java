/*
 * Lets the user edit their profile and send it to the server. onCreate fills each row from the
 * intent extras, then from the session's user, then from defaults. A tap on a row builds that
 * row's popup through popup(), which shows the dimmed overlay. Saving runs SaveProfileTask: it
 * reads the row texts in the background, sends them, and on success copies them into the session's
 * user. It may then open the main screen before the editor finishes. The static isEditing flag is
 * set in onCreate and cleared in onDestroy.
 */
package com.valroto.exercise.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.newversion.city.CityPicker;
import com.valroto.exercise.view.WheelView;

import app.model.UserDetail;

import java.util.Calendar;

/**
 * The profile editor, after registering (or a first third-party sign-in): nickname, sex,
 * birthday, phone, place, height and weight, each row opening its popup over a dimmed screen.
 * Saving sends the profile to the server; after a registration the main screen opens.
 */
public class UserEditActivity extends Activity implements View.OnClickListener {
	/** Set while the editor is open, so that a finished login does not open the main screen over it. */
	public static boolean isEditing = false;

	SportsApp app;
	/**
	 * The dimmed view that popup() makes visible before each popup is shown at its bottom.
	 */
	View overlay;
	TextView nicknameText, phoneText, sexText, birthdayText, provinceText, cityText, countyText;
	ImageView sexIcon;
	/**
	 * After a nickname-row tap, nicknameEdit and nicknamePopupInput hold the same EditText, a new
	 * one for every tap.
	 */
	EditText nicknameEdit, nicknamePopupInput, phonePopupInput, heightEdit, weightEdit;
	PopupWindow namePopup, phonePopup, sexPopup, datePopup, cityPopup;
	WheelView yearWheel, monthWheel, dayWheel;
	/**
	 * Taken at creation: its year is the top of the year wheel, and updateDateDisplay formats it
	 * as the birthday.
	 */
	Calendar calendar = Calendar.getInstance();
	String birthYear, birthMonth, birthDay;
	String provinceName, cityName, countyName;
	boolean cityPicked;
	/** 0: a sex choice shows at once. */
	int editMode = 0;
	private Button saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_edit);
		// Set before anything else reads the session, and cleared only in onDestroy.
		isEditing = true;
		app = (SportsApp) getApplication();
		overlay = findViewById(R.id.edit_overlay);
		nicknameText = (TextView) findViewById(R.id.edit_nickname);
		phoneText = (TextView) findViewById(R.id.edit_phone);
		sexText = (TextView) findViewById(R.id.edit_sex);
		sexIcon = (ImageView) findViewById(R.id.edit_sex_icon);
		birthdayText = (TextView) findViewById(R.id.edit_birthday);
		provinceText = (TextView) findViewById(R.id.edit_province);
		cityText = (TextView) findViewById(R.id.edit_city);
		countyText = (TextView) findViewById(R.id.edit_county);
		heightEdit = (EditText) findViewById(R.id.edit_height);
		weightEdit = (EditText) findViewById(R.id.edit_weight);
		saveButton = (Button) findViewById(R.id.edit_save);
		heightEdit.setOnFocusChangeListener(new FirstFieldFocusListener(this));
		weightEdit.setOnFocusChangeListener(new SecondFieldFocusListener(this));
		// All five rows and the save button share onClick, which branches on the clicked view's
		// id.
		for (int id : new int[] { R.id.edit_nickname_row, R.id.edit_phone_row, R.id.edit_sex_row,
				R.id.edit_birthday_row, R.id.edit_place_row, R.id.edit_save }) {
			findViewById(id).setOnClickListener(this);
		}

		UserDetail user = app.getSportUser();
		Intent intent = getIntent();
		// An extra, when present, wins over the session user's value; with no extra and no user
		// the row is empty.
		nicknameText.setText(text(intent.getStringExtra("nickname"), user == null ? "" : user.getUserName()));
		phoneText.setText(text(intent.getStringExtra("phone"), user == null ? "" : user.getPhoneno()));
		// Only the exact value "woman" shows female. A null sex from the user becomes "" through
		// text(), so it shows male.
		String sex = text(intent.getStringExtra("sex"), user == null ? "man" : user.getSex());
		showSex(!"woman".equals(sex));
		birthdayText.setText(text(intent.getStringExtra("birthday"), user == null ? "" : user.getBirthday()));
		// A missing user or a stored 0 falls back to 170 cm here and 65 kg below.
		heightEdit.setText(String.valueOf(user == null || user.getHeight() == 0 ? 170 : user.getHeight()));
		weightEdit.setText(String.valueOf(user == null || user.getWeight() == 0 ? 65 : user.getWeight()));
		// With an empty nickname the save button starts disabled.
		refreshState();
	}

	/**
	 * Returns given if not null, else otherwise, else "". For example, (null, null) gives "".
	 */
	private static String text(String given, String otherwise) {
		return given != null ? given : otherwise == null ? "" : otherwise;
	}

	private void showSex(boolean male) {
		sexIcon.setImageResource(male ? R.drawable.sex_male : R.drawable.sex_female);
		sexText.setText(male ? R.string.title_sex_male : R.string.title_sex_female);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isEditing = false;
	}

	/** Drops what a nickname may not hold: anything but letters, digits, '_' and Chinese characters. */
	static String filterNickname(String name) {
		return RegistActivity.filterName(name);
	}

	/** A popup with the given content and its confirm and cancel buttons, over the dimmed screen. */
	private PopupWindow popup(View content, RelativeLayout[] root, View.OnClickListener ok, View.OnClickListener cancel) {
		RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.user_edit_popup, null);
		((LinearLayout) layout.findViewById(R.id.popup_content)).addView(content);
		layout.findViewById(R.id.popup_ok).setOnClickListener(ok);
		layout.findViewById(R.id.popup_cancel).setOnClickListener(cancel);
		// The inflated layout goes back through root[0], because the method returns the window.
		// Callers use it to replace the confirm and cancel listeners.
		root[0] = layout;
		// The true argument makes the popup focusable, so its EditText can take typing.
		PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		overlay.setVisibility(View.VISIBLE);
		window.showAtLocation(overlay, Gravity.BOTTOM, 0, 0);
		return window;
	}

	@Override
	public void onClick(View v) {
		// A one-element array used as an out parameter for popup()'s inflated layout.
		RelativeLayout[] root = new RelativeLayout[1];
		int id = v.getId();
		if (id == R.id.edit_nickname_row) {
			nicknamePopupInput = nicknameEdit = new EditText(this);
			nicknameEdit.setText(nicknameText.getText());
			nicknameEdit.addTextChangedListener(new LengthLimitWatcher(this));
			// Null listeners are passed first. The real ones need root[0], which only exists once
			// popup() has returned.
			namePopup = popup(nicknameEdit, root, null, null);
			root[0].findViewById(R.id.popup_ok).setOnClickListener(new NamePopupConfirmListener(this, root[0]));
			root[0].findViewById(R.id.popup_cancel).setOnClickListener(new NamePopupCancelListener(this, root[0]));
		} else if (id == R.id.edit_phone_row) {
			phonePopupInput = new EditText(this);
			phonePopupInput.setText(phoneText.getText());
			phonePopup = popup(phonePopupInput, root, null, null);
			root[0].findViewById(R.id.popup_ok).setOnClickListener(new PhonePopupConfirmListener(this, root[0]));
			root[0].findViewById(R.id.popup_cancel).setOnClickListener(new PhonePopupCancelListener(this, root[0]));
		} else if (id == R.id.edit_sex_row) {
			RadioGroup group = new RadioGroup(this);
			RadioButton male = new RadioButton(this);
			male.setId(R.id.radio0);
			male.setText(R.string.title_sex_male);
			RadioButton female = new RadioButton(this);
			female.setId(R.id.radio1);
			female.setText(R.string.title_sex_female);
			group.addView(male);
			group.addView(female);
			// The current row text picks the checked button: the male string checks radio0, and
			// anything else checks radio1.
			group.check(getString(R.string.title_sex_male).equals(sexText.getText().toString()) ? R.id.radio0 : R.id.radio1);
			group.setOnCheckedChangeListener(new RadioCheckedListener(this));
			sexPopup = popup(group, root, null, null);
			root[0].findViewById(R.id.popup_ok).setOnClickListener(new SexPopupConfirmListener(this, male, female, root[0]));
			root[0].findViewById(R.id.popup_cancel).setOnClickListener(new SexPopupCancelListener(this, root[0]));
		} else if (id == R.id.edit_birthday_row) {
			LinearLayout wheels = new LinearLayout(this);
			yearWheel = new WheelView(this);
			yearWheel.setRange(1920, calendar.get(Calendar.YEAR), 1990);
			monthWheel = new WheelView(this);
			monthWheel.setRange(1, 12, 1);
			dayWheel = new WheelView(this);
			dayWheel.setRange(1, 31, 1);
			wheels.addView(yearWheel);
			wheels.addView(monthWheel);
			wheels.addView(dayWheel);
			// The date and city listeners need no layout, so they go straight into popup().
			datePopup = popup(wheels, root, new DatePickerOkListener(this), new DatePickerCancelListener(this));
		} else if (id == R.id.edit_place_row) {
			CityPicker picker = new CityPicker(this);
			picker.setCallback(new CityPickListener(this, picker));
			cityPopup = popup(picker, root, new CityPickerOkListener(this), new CityPickerCancelListener(this));
		} else if (id == R.id.edit_save) {
			// The save runs off the main thread, and its result arrives in
			// SaveProfileTask.onPostExecute.
			new SaveProfileTask(this).execute();
		}
	}

	/** The birthday chosen in the date dialog. */
	void updateDateDisplay() {
		// Zero-padded, so 7 March 1990 shows as 1990-03-07.
		birthdayText.setText(String.format("%1$tY-%1$tm-%1$td", calendar));
	}

	/** Height stays between 100 and 250 cm. */
	void handleFirstFieldFocus() {
		// Text that is not a number parses to 0, below the range, so "abc" becomes "170". The
		// value "250" is kept and "251" is reset.
		int height = parse(heightEdit.getText().toString());
		if (height < 100 || height > 250) {
			heightEdit.setText("170");
		}
	}

	/** Weight stays between 30 and 200 kg. */
	void handleSecondFieldFocus() {
		// For example, "29" or an empty field becomes "65", while "30" and "200" are kept.
		int weight = parse(weightEdit.getText().toString());
		if (weight < 30 || weight > 200) {
			weightEdit.setText("65");
		}
	}

	/** Saving needs a nickname. */
	void refreshState() {
		saveButton.setEnabled(nicknameText.getText().length() > 0);
	}

	/**
	 * Surrounding spaces are trimmed. Non-numeric text or a value past int range, such as
	 * "99999999999", gives 0.
	 */
	private static int parse(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Sends the profile; on success the session's user takes it. */
	static class SaveProfileTask extends AsyncTask<Void, Void, QueryResult> {
		final UserEditActivity activity;
		final String sex;

		SaveProfileTask(UserEditActivity activity) {
			this.activity = activity;
			// Worked out once, on the main thread, by comparing the row text with the male string;
			// anything else is sent as "woman".
			sex = activity.getString(R.string.title_sex_male).equals(activity.sexText.getText().toString()) ? "man" : "woman";
		}

		@Override
		protected QueryResult doInBackground(Void... params) {
			UserEditActivity a = activity;
			try {
				return ApiClient.modifyUserInfo(a.app.getSessionId(), "", a.nicknameText.getText().toString(), "", "", sex,
						a.birthdayText.getText().toString(), a.cityText.getText().toString(), a.phoneText.getText().toString(),
						a.heightEdit.getText().toString(), a.weightEdit.getText().toString(),
						a.countyText.getText().toString(), a.provinceText.getText().toString(), "", "", "");
			} catch (Exception e) {
				// Any failure of the request becomes a null result, which onPostExecute treats
				// like a failed status.
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(QueryResult result) {
			UserEditActivity a = activity;
			// Status 0 counts as success. A null result or any other status shows the network
			// toast, and the editor stays open for another try.
			if (result == null || result.getStatus() != 0) {
				Toast.makeText(a, R.string.network_unwell_connect, Toast.LENGTH_SHORT).show();
				return;
			}
			UserDetail user = a.app.getSportUser();
			// With no session user, nothing is copied, but the save still counts as a success.
			if (user != null) {
				user.setUname(a.nicknameText.getText().toString());
				user.setPhoneno(a.phoneText.getText().toString());
				user.setSex(sex);
				user.setBirthday(a.birthdayText.getText().toString());
				// A height or weight that does not parse is stored as 0.
				user.setHeight(parse(a.heightEdit.getText().toString()));
				user.setWeight(parse(a.weightEdit.getText().toString()));
				user.setProvince(a.provinceText.getText().toString());
				user.setCity(a.cityText.getText().toString());
				user.setArea(a.countyText.getText().toString());
			}
			Toast.makeText(a, R.string.save_success, Toast.LENGTH_SHORT).show();
			// The flag is cleared before the main screen starts, so only the first successful save
			// opens it.
			if (LoginActivity.hasPendingSync) {
				LoginActivity.hasPendingSync = false;
				a.app.LoginOption = true;
				a.startActivity(new Intent(a, MainFragmentActivity.class));
			}
			// Each successful save closes the editor, whether or not the main screen was opened.
			a.finish();
		}
	}
}
