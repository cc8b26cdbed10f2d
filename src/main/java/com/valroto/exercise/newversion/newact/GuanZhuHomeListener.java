/*
 * Click listener that starts the main fragment activity and finishes the follow screen, so this
 * screen is removed from the back stack.
 */
package com.valroto.exercise.newversion.newact;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.MainFragmentActivity;

class GuanZhuHomeListener implements View.OnClickListener {
    final NewGuanZhuActivity activity;

    GuanZhuHomeListener(NewGuanZhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                MainFragmentActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
