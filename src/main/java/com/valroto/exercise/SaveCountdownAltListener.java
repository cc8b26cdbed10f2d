/*
 * Writes the chosen countdown seconds and reminder flag under djs_time and djs_remind with a
 * synchronous commit, then closes the settings screen.
 */
package com.valroto.exercise;

import android.content.SharedPreferences;
import android.view.View;

class SaveCountdownAltListener implements View.OnClickListener {
    final DaoJiShiSetting setting;

    SaveCountdownAltListener(DaoJiShiSetting setting) {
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
