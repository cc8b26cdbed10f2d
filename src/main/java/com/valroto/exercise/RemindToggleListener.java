/*
 * Copies the reminder switch's checked state into the settings screen's remind field; it is stored
 * only when a save listener runs.
 */
package com.valroto.exercise;

import android.widget.CompoundButton;

class RemindToggleListener implements CompoundButton.OnCheckedChangeListener {
    final DaoJiShiSetting setting;

    RemindToggleListener(DaoJiShiSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean ischecked) {
        if (ischecked) {
            setting.remind = true;
        } else {
            setting.remind = false;
        }
    }
}
