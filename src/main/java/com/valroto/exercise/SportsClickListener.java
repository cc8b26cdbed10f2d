/*
 * Drives the chat screen's buttons for SportsPersonalMsg: switching between voice and keyboard
 * input, showing the emoji panel, sending typed text, and recording voice. The activity's
 * keyboardMode and emojiShown flags track the input state, and the switch and emoji buttons change
 * them together with the matching views. A long press on the press button starts recording.
 * Releasing it stops recording and, when the network is open and the recording is at least 1 long,
 * starts a SendMessageThread with the file path; a cancelled touch stops recording without
 * sending.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class SportsClickListener implements View.OnClickListener,
		View.OnLongClickListener, View.OnTouchListener
{

	final SportsPersonalMsg activity;

	SportsClickListener(SportsPersonalMsg activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{

		Log.d("SportsPersonalMsg", "onClick INVOKED:sk2PressBtn clicked?"
				+ (view == activity.pressButton));

		// The switch button always closes the emoji panel first. It then toggles between keyboard
		// mode, which hides the record button and shows the text row, and voice mode, which does
		// the opposite and hides the soft keyboard.
		if (view == activity.switchButton)
		{
			activity.emojiShown = false;
			activity.emojiPanel.setVisibility(View.GONE);
			if (!activity.keyboardMode) // 点击软件盘之上那个小键盘的按钮
			{
				activity.keyboardMode = true;
				activity.pressButton.setVisibility(View.GONE);
				activity.inputLayout.setVisibility(View.VISIBLE);
				activity.switchButton.setBackgroundResource(R.drawable.sportsv2_2v_button_keybord_btn);// 把小喇叭换成小笔记本
			}

			else
			// 点击在右边那个图标，可退出键盘,回到录音按钮
			{
				activity.keyboardMode = false;

				activity.pressButton.setVisibility(View.VISIBLE);
				activity.inputLayout.setVisibility(View.GONE);

				activity.switchButton
						.setBackgroundResource(R.drawable.sportsv2_2v_button_sound_btn);// 把小笔记本换成小喇叭

				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0); // 强制隐藏键盘
			}

		}
		if (view == activity.sendButton)
		{

			if (activity.sportsApp.isOpenNetwork())
			{
				activity.emojiShown = false;
				activity.emojiPanel.setVisibility(View.GONE);
				// length counts characters, so text made only of spaces still passes this check.
				if (activity.inputEdit.length() == 0)
				{

					Toast.makeText(activity,
							activity.getString(R.string.sending_msg_emtpy),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// text message: no file, type 0
				SendMessageThread sendMessage = new SendMessageThread(activity, "",
						activity.inputEdit.getText().toString(),
						0);
				// The box is cleared before the send thread starts, so the text is gone even if
				// the send fails.
				activity.inputEdit.setText("");
				sendMessage.start();

			} else
			{
				Toast.makeText(
						activity,
						activity.getResources().getString(
								R.string.toast_no_network),
						Toast.LENGTH_SHORT).show();
				if (activity.sendingDialog != null && activity.sendingDialog.isShowing())
					activity.sendingDialog.dismiss();
			}

		}
		// Hides the soft keyboard and shows the text row, then toggles the panel. Opening the
		// panel also forces keyboard mode so that the switch icon matches.
		if (view == activity.emojiButton)
		{
			// 点击软件盘上那个emoji按钮

			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive())
			{
				imm.hideSoftInputFromWindow(view.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS); // 强制隐藏键盘
			}
			activity.pressButton.setVisibility(View.GONE);
			activity.inputLayout.setVisibility(View.VISIBLE);
			if (!activity.emojiShown)
			{

				activity.emojiShown = true;
				activity.emojiPanel.setVisibility(View.VISIBLE);
				if (!activity.keyboardMode)
				{
					activity.keyboardMode = true;

					activity.switchButton
					.setBackgroundResource(R.drawable.sportsv2_2v_button_keybord_btn);
				}

			} else if (activity.emojiShown)
			{
				activity.emojiShown = false;
				activity.emojiPanel.setVisibility(View.GONE);
			}

			
		}
		Log.i("", "lalaalla12222"+view);
		// Tapping the text box closes an open emoji panel.
		if (view == activity.inputEdit)
		{
			Log.i("", "lalaalla12222");
			if (activity.emojiShown)
			{
				activity.emojiShown = false;
				activity.emojiPanel.setVisibility(View.GONE);
				Log.i("", "lalaalla133333");
			}
		}
		if (view == activity.backButton)
		{
			activity.finish();
		}

	}

	@Override
	public boolean onLongClick(View view)
	{
		// Returning true below consumes the long press for every view, not only the press button.
		if (view == activity.pressButton)
		{

			// Playback is stopped first: message 9 goes to playHandler with the current view, then
			// mPlayer is paused and dropped, so playback does not overlap the new recording.
			if (activity.currentPlayView != null && activity.mPlayer != null)
			{
				activity.playHandler.sendMessage(activity.playHandler.obtainMessage(9, activity.currentPlayView));
				activity.isStart = true;
				activity.mPlayer.pause();
				activity.mPlayer = null;
				activity.isPause = false;
				Log.i("", "进来了");
			}

			// The release handler later rebuilds the file path as /sdcard/Recording/ plus the name
			// of RecordingState.recordFile.
			activity.recorder.startRecording(0, ".mp3",
					activity);

			// The voice dialog is created but never shown here. Its non-null value is what onTouch
			// checks to know that a recording started.
			activity.voiceDialog = new Dialog(activity, R.style.style_voice_dialog);
			activity.voiceDialog.setCanceledOnTouchOutside(false);
			activity.recordingView.setVisibility(View.VISIBLE);

		}

		return true;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{

		// Returning false leaves the touch unconsumed, so onClick and onLongClick still receive
		// it.
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			break;
		// A cancelled gesture stops recording and clears the dialog and the indicator without
		// sending anything.
		case MotionEvent.ACTION_CANCEL:
			if (view == activity.pressButton)
			{
				activity.recorder.stopRecording();
				if (activity.voiceDialog != null)
				{
					activity.voiceDialog.dismiss();
					activity.voiceDialog = null;
					activity.recordingView.setVisibility(View.GONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:

			Log.d("SportsPersonalMsg", "ACTION_UP INVOKED:sk2PressBtn clicked?"
					+ (view == activity.pressButton));
			if (view == activity.pressButton)
			{

				if (activity.sportsApp.isOpenNetwork())
				{
					activity.recorder.stopRecording();
					if (activity.voiceDialog != null)
					{
						activity.voiceDialog.dismiss();
						activity.voiceDialog = null;
						activity.recordingView.setVisibility(View.GONE);
						// A length below 1 shows a hint toast, and the break leaves the switch
						// without sending.
						if (activity.recorder.getRecordLength() < 1)
						{
							Toast.makeText(
									activity,
									activity.getResources().getString(
											R.string.sending_voice_talk), Toast.LENGTH_SHORT)
									.show();
							break;
						}
						SendMessageThread sendMessage = new SendMessageThread(activity, "/sdcard/Recording/"
								+ RecordingState.recordFile.getName(), "",
								RecordingState.recordType);

						sendMessage.start();
						
					}
				} else
				{
					// Without network this branch only hides the indicator, shows a toast and
					// closes an open sending dialog.
					activity.recordingView.setVisibility(View.GONE);
					Toast.makeText(
							activity,
							activity.getResources().getString(
									R.string.toast_no_network), Toast.LENGTH_SHORT).show();
					if (activity.sendingDialog != null && activity.sendingDialog.isShowing())
						activity.sendingDialog.dismiss();
				}

			}
			break;
		}

		return false;

	}

}
