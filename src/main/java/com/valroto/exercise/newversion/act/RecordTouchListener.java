/*
 * Drives the friends-feed input bar through shared fragment state. The mode button toggles
 * voiceMode, the extra button toggles the extra panel, and the send button passes the typed text
 * to the adapter. Long-pressing voiceButton starts recording and creates recordDialog. Releasing
 * or cancelling the touch stops the recorder, and a release with a length of at least 1 sends the
 * text plus the file path and seconds. The selected* fields used for sending are set earlier by
 * the details callbacks. recordDialog also marks that a recording began from a long press.
 */
package com.valroto.exercise.newversion.act;

import android.app.Dialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.R;
import com.valroto.exercise.RecordingState;

/*
根据view的id值处理按钮的点击、长按和触摸事件
*/
class RecordTouchListener implements View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener {
    final FindFriendsFragment fragment;

    RecordTouchListener(FindFriendsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {//根据view的id值处理点击事件

            case R.id.mode_button:// 点击语音与文字的转换按钮
                fragment.panelShown=false;
                fragment.extraPanel.setVisibility(View.GONE);
                // voiceMode true means bottomView is shown, voiceButton hidden, the keyboard
                // hidden and the text icon set. False reverses this and resets the input. The
                // extra panel is closed in both cases.
                if (!fragment.voiceMode) {
                    fragment.voiceMode=true;
                    fragment.voiceButton.setVisibility(View.GONE);

                    fragment.bottomView.setVisibility(View.VISIBLE);

                    fragment.hideKeyboard();

                    fragment.modeButton.setBackgroundResource(R.drawable.ic_mode_text);

                } else {
                    fragment.voiceMode=false;

                    fragment.bottomView.setVisibility(View.GONE);
                    fragment.modeButton.setBackgroundResource(R.drawable.ic_mode_voice);

                    fragment.voiceButton.setVisibility(View.VISIBLE);
                    fragment.resetInput();
                }
                break;
            case R.id.detail_extra_input://点击表情符和图片的按钮后
                fragment.voiceButton.setVisibility(View.GONE);
                fragment.bottomView.setVisibility(View.VISIBLE);
                fragment.resetInput();
                // Opening the panel also forces voiceMode to true with the text icon, so the next
                // mode tap returns to voiceButton.
                if (!fragment.panelShown) {
                    fragment.panelShown = true;
                    fragment.extraPanel.setVisibility(View.VISIBLE);
                    // Keep voice mode
                    if (!fragment.voiceMode) {
                        fragment.voiceMode=true;
                        fragment.modeButton.setBackgroundResource(R.drawable.ic_mode_text);
                    }
                } else if (fragment.panelShown) {
                    fragment.panelShown = false;
                    fragment.extraPanel.setVisibility(View.GONE);
                }
                break;
            case R.id.detail_input_text:// 输入框
                Log.i("", "lalaalla1");
                if (fragment.panelShown) {
                    fragment.panelShown = false;
                    fragment.extraPanel.setVisibility(View.GONE);
                    Log.i("", "lalaalla2222");
                }
                break;
            case R.id.detail_input_send:
                // 发送文字的按钮
                fragment.inputBar.setVisibility(View.GONE);
                if (fragment.popupState == 1) {
                    fragment.animator.hide(fragment.inputBar);
                    fragment.popupState = 0;
                }
                // 发送文字
                fragment.adapter.sendMessage(fragment.selectedId, fragment.selectedSubtitle, fragment.selectedName, fragment.selectedTitle, fragment.editText.getText().toString(), null, null);
                fragment.editText.setText("");
                fragment.inputBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public boolean onLongClick(View v) {//长按时（按住说话）
        if (v == fragment.voiceButton) {
            // Start recording
            fragment.recorder.startRecording(0, ".mp3",fragment.getActivity());
            fragment.recordDialog = new Dialog(fragment.getActivity(), R.style.Theme_Transparent);
            fragment.recordIndicator.setVisibility(View.VISIBLE);

        }
        // Returning true consumes the long press so that no click follows it.
        return true;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP://离开按钮

                if (v == fragment.voiceButton) {//当view是voiceButton执行
                    // Stop recording
                    fragment.recorder.stopRecording();
                    // Without recordDialog, the recorder is still stopped but nothing is hidden or
                    // sent.
                    if (fragment.recordDialog != null) {
                        fragment.recordDialog.dismiss();
                        fragment.recordDialog = null;
                        fragment.recordIndicator.setVisibility(View.GONE);
                        // A cancelled touch stops and hides like a release, and sends nothing.
                        if (event.getAction() == MotionEvent.ACTION_CANCEL)
                            break;
                        // A recording length below 1 shows the invalid-voice text and returns
                        // false without sending; the dialog is already dismissed by then.
                        if (fragment.recorder.getRecordLength() < 1) {//说话时间小于1发出，内容太少
                            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.ios_voice_invalid), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        Log.e("FindFriendsFragment", "音频-文字---------"
                                + fragment.editText.getText().toString());
                        Log.e("FindFriendsFragment", "音频-文件---------/sdcard/Recording/"
                                + RecordingState.recordFile.getName());
                        Log.e("FindFriendsFragment", "音频-长度---------"
                                + RecordingState.recordSeconds);
                        // The path joins the fixed "/sdcard/Recording/" folder with
                        // RecordingState.recordFile's name, and the length is passed as a string.
                        // The current edit text goes along with the voice.
                        fragment.adapter.sendMessage(fragment.selectedId, fragment.selectedSubtitle, fragment.selectedName, fragment.selectedTitle, fragment.editText.getText().toString(), "/sdcard/Recording/" + RecordingState.recordFile.getName(), (RecordingState.recordSeconds + ""));
                    }
                }

                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-press
        // handling still run.
        return false;
    }

}
