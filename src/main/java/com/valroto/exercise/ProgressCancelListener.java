package com.valroto.exercise;

import android.content.DialogInterface;

/** A cancelled progress dialog of the rankings page is dropped, so the next pause builds a new one. */
class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final RankActivity owner;

    ProgressCancelListener(RankActivity owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
        owner.progressDialog = null;
    }
}
