/*
 * A TimerTask, run on the Timer's thread, that asks the input method service to show the soft
 * keyboard for the fragment's search box. The service is looked up from that field's context.
 */
package com.valroto.exercise.newversion.act;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final FindFriendsFragment owner;

    ShowKeyboardTask(FindFriendsFragment paramFindFriendsFragment) {
        this.owner = paramFindFriendsFragment;
    }

    public void run() {
        ((InputMethodManager) this.owner.searchEdit.getContext()
                .getSystemService("input_method")).showSoftInput(this.owner.searchEdit, 0);
    }
}
