/*
 * Drives the comment input bar on the user activity page. One object serves as the click,
 * long-click and touch listener. Clicks switch between text and voice input, toggle the extra
 * panel, close it, or post a text comment. A long press on the voice button starts recording.
 * Lifting or cancelling the touch stops the recorder, and a real release with a length of at least
 * 1 posts the comment with the recording. voiceMode and panelVisible on the activity track which
 * input is showing.
 */
package com.valroto.exercise.newversion.act;

import android.app.Dialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.RecordingState;

class VoiceRecordListener implements View.OnClickListener, View.OnLongClickListener,
        View.OnTouchListener {
    final UserActivityMainActivity activity;

    VoiceRecordListener(UserActivityMainActivity paramUserActivityMainActivity) {
        this.activity = paramUserActivityMainActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Switches input modes, always closing the panel first. Leaving voice mode shows the
            // text field and calls showVoicePanel. Entering voice mode hides the text field, shows
            // the voice button and calls hideVoicePanel.
            case 2131427379:
                activity.panelVisible = false;
                activity.panelView.setVisibility(View.GONE);
                if (activity.voiceMode) {
                    activity.voiceMode = false;
                    activity.voiceButton.setVisibility(View.GONE);
                    activity.textInputView.setVisibility(View.VISIBLE);
                    activity.showVoicePanel();
                   
                    activity.toggleButton.setBackgroundResource(2130837857);
                } else {
                    activity.voiceMode = true;
                    activity.textInputView.setVisibility(View.GONE);
                    activity.toggleButton.setBackgroundResource(2130837856);
                    activity.voiceButton.setVisibility(View.VISIBLE);
                    activity.hideVoicePanel();
                }

                return;

            // Always returns to text input, then toggles the panel. Opening the panel also leaves
            // voice mode and resets the toggle button's background to the one used for text.
            case 2131427380:
                activity.voiceButton.setVisibility(View.GONE);
                activity.textInputView.setVisibility(View.VISIBLE);
                activity.hideVoicePanel();
                if (!activity.panelVisible) {
                    activity.panelVisible = true;
                    activity.panelView.setVisibility(View.VISIBLE);
                    if (activity.voiceMode) {
                        activity.voiceMode = false;
                        activity.toggleButton.setBackgroundResource(2130837857);
                    }
                    
                } else {
                    if (activity.panelVisible) {
                        activity.panelVisible = false;
                        activity.panelView.setVisibility(View.GONE);
                    }
                }
                return;

            // Only closes the panel if it is open. The input mode stays as it is.
            case 2131427383:
            	Log.i("","lalaalla1");
                if (activity.panelVisible) {
                    activity.panelVisible = false;
                    activity.panelView.setVisibility(View.GONE);
                    Log.i("","lalaalla2222");
                }
            	break;

            // Posts a text-only comment with null voice fields, then clears the edit box and hides
            // both panels. Appending an empty string turns replyText into a String, and a null
            // field becomes the four letters null.
            case 2131427384:
                String c = activity.replyText
                        + "";
                String p = activity.replyEditText.getText().toString();
                activity.postComment(activity.userInfo.getId(), c, p, null, null);
                activity.replyEditText.setText("");
                activity.hideVoicePanel();
                activity.panelView.setVisibility(View.GONE);
                break;
                
        }

    }

    /**
     * Only the voice button starts a recording, written as .mp3. The dialog is created but not
     * shown here. Its non-null value is what onTouch later checks to know that a recording began.
     * Returning true consumes the long press, so no click follows it.
     */
    public boolean onLongClick(View view) {
        if (view == activity.voiceButton) {
            activity.recorder.startRecording(0,".mp3",activity);
            activity.recordDialog = new Dialog(activity, 2131492879);
            activity.recordHint.setVisibility(View.VISIBLE);
        }

        return true;
    }

    public boolean onTouch(View view, MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                // The recorder is stopped on any release or cancel of the voice button. The rest
                // runs only when recordDialog is set, and clearing it makes a second up event do
                // nothing.
                if (view == activity.voiceButton) {
                    activity.recorder.stopRecording();
                    if (activity.recordDialog != null) {
                        activity.recordDialog.dismiss();
                        activity.recordDialog = null;
                        activity.recordHint.setVisibility(View.GONE);
                        // A cancelled touch stops and hides like a release, and sends nothing.
                        if (paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                            break;
                        // A recording shorter than 1 shows a toast and posts nothing.
                        if (activity.recorder.getRecordLength() < 1) {
                            Toast.makeText(activity, activity.getResources().getString(2131296531), Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        Log.e(activity.tag,
                                (new StringBuilder("音频-文字---------")).append(
                                        activity.replyEditText.getText().toString()).toString());
                        Log.e(activity.tag,
                                (new StringBuilder("音频-文件---------/sdcard/Recording/")).append(
                                        RecordingState.recordFile.getName()).toString());
                        Log.e(activity.tag,
                                (new StringBuilder("音频-长度---------")).append(
                                        RecordingState.recordSeconds).toString());
                        // The post uses the same text fields as the send button, plus the file
                        // path under /sdcard/Recording/ and the length read from the static
                        // RecordingState after stopRecording.
                        String c = activity.replyText
                                + "";
                        String p = activity.replyEditText.getText().toString();
                        String voice = "/sdcard/Recording/" + RecordingState.recordFile.getName();
                        String voiceLength = RecordingState.recordSeconds + "";
                        activity.postComment(activity.userInfo.getId(), c, p, voice, voiceLength);
                    }
                }
                break;
        }

        // Returning false leaves the event unconsumed, so the button's own long-click and click
        // detection still run.
        return false;
    }
}
