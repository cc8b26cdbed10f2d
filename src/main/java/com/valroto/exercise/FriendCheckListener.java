package com.valroto.exercise;

import android.widget.CompoundButton;

/**
 * Keeps the activity's selectedPaths map in step with one checkbox row. Checking stores the row
 * position mapped to its path. Unchecking removes that position if it is present, so each position
 * appears at most once.
 */
class FriendCheckListener implements CompoundButton.OnCheckedChangeListener {

    final FindFriendsSendMsg activity;
    int position;
    String path;

    public FriendCheckListener(FindFriendsSendMsg activity2, int position2, String path2) {
        this.activity = activity2;
        this.position = position2;
        this.path = path2;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        if (arg1) {
            this.activity.selectedPaths.put(this.position, this.path);
        } else if (this.activity.selectedPaths.containsKey(this.position)) {
            this.activity.selectedPaths.remove(Integer.valueOf(this.position));
        }
    }

}
