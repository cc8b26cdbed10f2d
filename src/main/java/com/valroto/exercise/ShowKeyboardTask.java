package com.valroto.exercise;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Asks the input method manager to show the soft keyboard for the activity's search input. As a
 * TimerTask, it runs on the Timer's thread at the scheduled time.
 */
class ShowKeyboardTask extends TimerTask {

    final FindMeActivity activity;

    ShowKeyboardTask(FindMeActivity findMeActivity) {
        this.activity = findMeActivity;
    }

    @Override
    public void run() {
        ((InputMethodManager) this.activity.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.searchInput, 0);
    }

}
