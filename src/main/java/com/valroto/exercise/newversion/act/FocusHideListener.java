/*
 * Hides the fragment's focus hint on the first focus change, gained or lost, while
 * focusHidePending is set. Clearing the flag first makes every later focus change do nothing.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class FocusHideListener implements View.OnFocusChangeListener {
    final FindFriendsFragment owner;

    FocusHideListener(FindFriendsFragment paramFindFriendsFragment) {
        this.owner = paramFindFriendsFragment;
    }

    public void onFocusChange(View paramView, boolean paramBoolean) {
        if (this.owner.focusHidePending) {
            this.owner.focusHidePending = false;
            this.owner.focusHintView.setVisibility(View.GONE);
        }
    }
}
