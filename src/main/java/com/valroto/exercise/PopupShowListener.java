/*
 * Hides the keyboard, then opens the activity's popup at the tapped view for the current comment.
 * The label is the audio-reply string when the comment's wav value is non-empty, and the
 * text-reply string otherwise.
 */
package com.valroto.exercise;

import android.view.View;

class PopupShowListener implements View.OnClickListener {
    final CommentsDetailActivity activity;

    PopupShowListener(CommentsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        activity.popupWindow.setAnimationStyle(R.style.style_pop_window);
        activity.popupWindow.show(view, 0, activity.currentComment.getId(),
                activity.currentComment.getWav().length() > 0 ? activity.context.getResources().getString(R.string.str_audio_return) : activity.context.getResources().getString(R.string.str_composition_return));
    }
}
