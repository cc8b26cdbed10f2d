/*
 * Click listener that shows the loading indicator and then starts the payment flow through
 * startPay, in that order.
 */
package com.valroto.exercise.newversion.newact;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final NightRunWebViewActivity activity;

    RefreshClickListener(NightRunWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        activity.startPay();
    }
}
