/*
 * Drives the comment input bar on the find screen: text and voice mode, the extra panel, the emoji
 * panel and voice recording. Clicks switch modes and panels or send typed text through
 * fragment.adapter.sendMessage. A long press on voiceButton starts recording and creates
 * recordDialog. onTouch then stops the recording on release and sends the audio path and length
 * through the same sendMessage. A non-null recordDialog is what marks a recording as in progress
 * between these two handlers.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class FindTouchListener implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    final FindFragment fragment;

    FindTouchListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.keyboard_toggle:
                //文字语音切换
                fragment.panelOpen = false;
                fragment.panelView.setVisibility(View.GONE);
                // When voiceMode turns true, voiceButton is hidden and textButton is shown.
                // Turning it false reverses this and also closes the panels.
                if (!fragment.voiceMode) {
                    fragment.voiceMode = true;
                    fragment.voiceButton.setVisibility(View.GONE);
                    fragment.textButton.setVisibility(View.VISIBLE);
                    fragment.modeToggle.setBackgroundResource(R.drawable.aio_keyboard);
                } else {
                    fragment.voiceMode = false;
                    fragment.textButton.setVisibility(View.GONE);
                    fragment.modeToggle.setBackgroundResource(R.drawable.aio_voice);
                    fragment.voiceButton.setVisibility(View.VISIBLE);
                    fragment.closePanels();
                }
                break;
            case R.id.send_message_button:
                fragment.emojiPanel.setVisibility(View.GONE);
                if (fragment.emojiState == 1) {
                    fragment.emojiHelper.hideView(fragment.emojiPanel);
                    fragment.emojiState = 0;
                }
                // Typed text is sent with null audio path and length. The comment target comes
                // from the fragment's comment fields, so those must be set before this button is
                // pressed.
                fragment.adapter.sendMessage(fragment.commentPosition, fragment.commentUserName, fragment.commentFindId, fragment.commentUserId,
                        fragment.inputEdit.getText().toString(), null, null);

                fragment.inputEdit.setText("");
                fragment.emojiPanel.setVisibility(View.GONE);
                break;
            case R.id.text_toggle:
                //voiceButton 变成	textButton
                fragment.voiceButton.setVisibility(View.GONE);
                fragment.textButton.setVisibility(View.VISIBLE);
                fragment.closePanels();
                //表情的输入面板
                if (!fragment.panelOpen) {
                    fragment.panelOpen = true;
                    fragment.panelView.setVisibility(View.VISIBLE);
                    //voiceMode =这个值指是否语音
                    if (!fragment.voiceMode) {
                        fragment.voiceMode = true;
                        fragment.modeToggle.setBackgroundResource(R.drawable.aio_keyboard);
                    }

                } else {
                    if (fragment.panelOpen) {
                        fragment.panelOpen = false;
                        fragment.panelView.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.input_edit:
                Log.i("", "lalaalla1");
                // Tapping the text field closes the extra panel, if it is open.
                if (fragment.panelOpen) {
                    fragment.panelOpen = false;
                    fragment.panelView.setVisibility(View.GONE);
                    Log.i("", "lalaalla2222");
                }

                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v == fragment.voiceButton) {
            // The recording starts before recordDialog is created. onTouch uses a non-null
            // recordDialog to decide that there is audio to stop and send.
            fragment.recorder.startRecording(0, ".mp3", fragment.getActivity());//语音
            fragment.recordDialog = new Dialog(fragment.getActivity(), R.style.recordDialogTheme);
            fragment.recordHint.setVisibility(View.VISIBLE);
        }

        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (v == fragment.voiceButton) {
                    fragment.recorder.stopRecording();
                    // A short tap never reaches onLongClick, so recordDialog stays null and
                    // nothing is sent or dismissed.
                    if (fragment.recordDialog != null) {
                        fragment.recordDialog.dismiss();
                        fragment.recordDialog = null;
                        fragment.recordHint.setVisibility(View.GONE);
                        // A cancelled touch stops and hides like a release, and sends nothing.
                        if (event.getAction() == MotionEvent.ACTION_CANCEL)
                            break;
                        //check if we have good audio
                        if (fragment.recorder.getRecordLength() < 1) {
                            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.record_time_limit), Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("FindFragment", "音频-文字---------" + fragment.inputEdit.getText().toString());
                            Log.e("FindFragment", "音频-文件---------" + "/sdcard/Recording/" + RecordingState.recordFile.getName());
                            Log.e("FindFragment", "音频-长度---------" + RecordingState.recordSeconds);

                            // The file path is built from a fixed /sdcard/Recording/ folder plus
                            // the name of RecordingState.recordFile, and the length is sent as
                            // text. Any typed text goes along with the audio.
                            fragment.adapter.sendMessage(fragment.commentPosition, fragment.commentUserName, fragment.commentFindId,
                                    fragment.commentUserId, fragment.inputEdit.getText().toString(), "/sdcard/Recording/" + RecordingState.recordFile.getName(), RecordingState.recordSeconds + "");
                        }
                    }
                }
                break;
        }
        // Returning false lets the button handle the event as well, which is what allows the long
        // press to be detected.
        return false;
    }
}
