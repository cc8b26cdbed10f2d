/*
 * Runs the comment compose bar: one instance handles clicks, long presses and touches, and works
 * only through fields it reads and writes on the detail activity. Clicks switch between voice and
 * text input, toggle the emoji panel while keeping textMode, emojiShown and the visible views in
 * step, or send typed text. A long press on the record button starts recording and creates
 * recordDialog. The later release or cancel stops it, and a voice comment is sent only when that
 * dialog exists and the touch was a release.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class ComposeBarListener implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener  {
    final CommentsDetailActivity activity;

    ComposeBarListener(CommentsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggles between text and voice input, closing the emoji panel first either way: text
            // mode shows the input row, the keyboard and the keyboard icon, and voice mode shows
            // the record button and hides the keyboard.
            case R.id.comment_audio_rec_btn:
                activity.emojiShown = false;
                activity.emojiPanel.setVisibility(View.GONE);
                if (!activity.textMode) {
                    activity.textMode = true;
                    activity.recordButton.setVisibility(View.GONE);
                    activity.inputLayout.setVisibility(View.VISIBLE);
                    activity.showKeyboard();
                    activity.switchButton.setBackgroundResource(R.drawable.jianpan_1);
                } else {
                    activity.textMode = false;
                    activity.inputLayout.setVisibility(View.GONE);
                    activity.switchButton.setBackgroundResource(R.drawable.yuying_2);
                    activity.recordButton.setVisibility(View.VISIBLE);
                    activity.hideKeyboard();
                }
                break;
            // Toggles the emoji panel: the keyboard is hidden and the text row shown, then the
            // panel opens (forcing text mode if needed) when closed, or closes when open.
            case R.id.comment_content_input_edit:
                activity.recordButton.setVisibility(View.GONE);
                activity.inputLayout.setVisibility(View.VISIBLE);
                activity.hideKeyboard();
                if (!activity.emojiShown) {
                    activity.emojiShown = true;
                    activity.emojiPanel.setVisibility(View.VISIBLE);
                    if (!activity.textMode) {
                        activity.textMode = true;
                        activity.switchButton.setBackgroundResource(R.drawable.jianpan_1);
                    }
                } else {
                    if (activity.emojiShown) {
                        activity.emojiShown = false;
                        activity.emojiPanel.setVisibility(View.GONE);
                    }
                }
                break;
            // Only closes the emoji panel; if it is already closed the tap has no effect.
            case R.id.emoji_icon:
                Log.i("", "lalaalla1");
                if (activity.emojiShown) {
                    activity.emojiShown = false;
                    activity.emojiPanel.setVisibility(View.GONE);
                    Log.i("", "lalaalla2222");
                }
                break;
            case R.id.send_btn:
                activity.extraPanel.setVisibility(View.GONE);
                // The text is read into the call before the field is cleared, and with no audio
                // path or length it goes out as a text comment aimed at the current reply target.
                activity.sendComment(0, activity.replyParentId, activity.replyNickname, activity.replyUid, activity.contentEdit.getText().toString(), null, null);
                activity.contentEdit.setText("");
                activity.extraPanel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Starts recording only for the record button, but returns true for every view, which consumes
     * the long press so no click follows it.
     */
    @Override
    public boolean onLongClick(View view) {
        if (view == activity.recordButton) {
            activity.recorder.startRecording(0, ".mp3", activity.context);
            // The dialog is not shown here; its non-null value is what onTouch checks to know that
            // a recording was started.
            activity.recordDialog = new Dialog(activity.context, R.style.timeCountDialog);
            activity.recordingTip.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Acts only when a press ends; down and move are ignored. Returning false leaves the event to
     * the view's own handling, which the long-press detection relies on.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (view == activity.recordButton) {
                    activity.recorder.stopRecording();
                    if (activity.recordDialog != null) {
                        activity.recordDialog.dismiss();
                        activity.recordDialog = null;
                        activity.recordingTip.setVisibility(View.GONE);
                        // A cancelled touch stops and hides like a release, and sends nothing.
                        if (motionevent.getAction() == MotionEvent.ACTION_CANCEL)
                            break;
                        // A recording whose getRecordLength is below 1 is rejected with a toast
                        // instead of being sent.
                        if (activity.recorder.getRecordLength() < 1) {
                            Toast.makeText(activity.context, activity.getResources().getString(R.string.str_recvoice_too_short), Toast.LENGTH_SHORT).show();
                            break;
                        } else {
                            Log.e("CommentsDetailActivity", "音频-文字---------" + activity.contentEdit.getText().toString());
                            Log.e("CommentsDetailActivity", "音频-文件---------/sdcard/Recording/" + RecordingState.recordFile.getName());
                            Log.e("CommentsDetailActivity", "音频-长度---------" + RecordingState.recordSeconds);
                            // Sends the typed text with the recorded file's path under
                            // /sdcard/Recording and its length in seconds as a string, both taken
                            // from RecordingState; the text field is not cleared here.
                            activity.sendComment(0, activity.replyParentId, activity.replyNickname, activity.replyUid, activity.contentEdit.getText().toString(), "/sdcard/Recording/" + RecordingState.recordFile.getName(), new StringBuilder(String.valueOf(RecordingState.recordSeconds)).toString());
                            break;
                        }
                    }
                }
                break;
        }
        return false;
    }
}
