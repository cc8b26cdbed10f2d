/*
 * Saves the countdown length and the reminder choice under djs_time and djs_remind, committing
 * them synchronously before the settings screen finishes.
 */
package com.valroto.exercise;

import android.content.SharedPreferences;
import android.view.View;

class SaveCountdownListener implements View.OnClickListener {
    final DaoJiShiSetting setting;

    SaveCountdownListener(DaoJiShiSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor edit = setting.prefs.edit();
        edit.putInt("djs_time", setting.countdownSeconds);
        edit.putBoolean("djs_remind", setting.remind);
        edit.commit();
        setting.finish();
    }
}
