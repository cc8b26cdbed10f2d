/*
 * Click listener on the night-run screen that opens the currency rules activity. The night-run
 * activity is not finished, so it stays below the new screen.
 */
package com.valroto.exercise.newversion.newact;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.CoolCurrencyRulesActivity;

class CurrencyRulesClickListener implements View.OnClickListener{
    final NightRunWebViewActivity activity;
    CurrencyRulesClickListener(NightRunWebViewActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(
                activity,
                CoolCurrencyRulesActivity.class));
    }
}
