/*
 * Maps the checked countdown radio button to seconds on the settings screen: none gives 0, and the
 * others give 3, 5 or 10. Any other id leaves the value as it was, and nothing is stored until a
 * save listener runs.
 */
package com.valroto.exercise;

import android.widget.RadioGroup;

class CountdownTimeListener implements RadioGroup.OnCheckedChangeListener {
    final DaoJiShiSetting setting;

    CountdownTimeListener(DaoJiShiSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        switch (i) {
            case R.id.djs_none:
                setting.countdownSeconds = 0;
                break;
            case R.id.djs_three_second:
                setting.countdownSeconds = 3;
                break;
            case R.id.djs_five_second:
                setting.countdownSeconds = 5;
                break;
            case R.id.djs_ten_second:
                setting.countdownSeconds = 10;
                break;
        }
    }
}
