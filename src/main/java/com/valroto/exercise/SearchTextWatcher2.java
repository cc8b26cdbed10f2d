package com.valroto.exercise;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

/**
 * Keeps the search input filtered and flags whether its text is valid. onTextChanged replaces text
 * that filterText alters, moves the cursor to the end and shows a toast. afterTextChanged shows
 * exactly one of the valid and invalid icons according to isValidText.
 */
class SearchTextWatcher2 implements TextWatcher {

    final FindMeActivity activity;

    SearchTextWatcher2(FindMeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (FindMeActivity.isValidText(this.activity.searchInput.getText().toString().toString())) {
            this.activity.validIcon.setVisibility(View.VISIBLE);
            this.activity.invalidIcon.setVisibility(View.GONE);
            return;
        }
        this.activity.validIcon.setVisibility(View.GONE);
        this.activity.invalidIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String originText = this.activity.searchInput.getText().toString();
        String filteredText = FindMeActivity.filterText(originText.toString());
        if (!originText.equals(filteredText)) {
            // setText fires this watcher again; the repeat stops once filterText returns the text
            // unchanged.
            this.activity.searchInput.setText(filteredText);
            this.activity.searchInput.setSelection(filteredText.length());
            Toast.makeText(this.activity.getApplication(), this.activity.getResources().getString(R.string.findfriends_l_invalid_text), Toast.LENGTH_SHORT).show();
        }
    }

}
