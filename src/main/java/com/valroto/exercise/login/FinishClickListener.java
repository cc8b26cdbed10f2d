/*
 * Click listener that calls finish on the owning FirstLoginView for any click.
 */
package com.valroto.exercise.login;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final FirstLoginView owner;

    FinishClickListener(FirstLoginView view) {
        this.owner = view;
    }

    public void onClick(View arg0) {
        this.owner.finish();
    }
}
