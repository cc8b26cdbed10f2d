package com.valroto.exercise.newversion.act;

import android.view.View;

class HideViewRunnable implements Runnable {
    private final View view;
    final AttentionTask owner;

    HideViewRunnable(AttentionTask paramAttentionTask, View paramView) {
        this.owner = paramAttentionTask;
        this.view = paramView;
    }

    /**
     * GONE, so the view also stops taking layout space.
     */
    public void run() {
        this.view.setVisibility(View.GONE);
    }
}
