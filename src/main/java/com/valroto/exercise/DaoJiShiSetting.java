package com.valroto.exercise;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

/**
 * The countdown setting: no countdown, 3, 5 or 10 seconds before a sport starts, and whether the
 * phone vibrates at its end ("save_djs" djs_time and djs_remind, which the run screen and the
 * dashboard read). Nothing is stored until one of the two save buttons is pressed.
 */
public class DaoJiShiSetting extends Activity {
	SharedPreferences prefs;
	int countdownSeconds;
	boolean remind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daojishi_setting);
		prefs = getSharedPreferences("save_djs", MODE_PRIVATE);
		countdownSeconds = prefs.getInt("djs_time", 3);
		remind = prefs.getBoolean("djs_remind", true);
		RadioGroup group = (RadioGroup) findViewById(R.id.djs_group);
		group.check(countdownSeconds == 0 ? R.id.djs_none : countdownSeconds == 5 ? R.id.djs_five_second
				: countdownSeconds == 10 ? R.id.djs_ten_second : R.id.djs_three_second);
		group.setOnCheckedChangeListener(new CountdownTimeListener(this));
		CompoundButton remindSwitch = (CompoundButton) findViewById(R.id.djs_remind);
		remindSwitch.setChecked(remind);
		remindSwitch.setOnCheckedChangeListener(new RemindToggleListener(this));
		findViewById(R.id.djs_back).setOnClickListener(new SaveCountdownListener(this));
		findViewById(R.id.djs_save).setOnClickListener(new SaveCountdownAltListener(this));
	}
}
