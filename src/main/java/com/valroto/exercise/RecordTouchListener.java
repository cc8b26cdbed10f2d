/*
 * Serves as click, long-click and touch listener for the list screen's reply input bar. Clicks
 * switch between voice and text entry, toggle the emoji panel and send a text reply. A long press
 * on recordButton starts recording, and lifting the finger stops it and sends the clip. Replies go
 * through listAdapter.sendReply with the target that the item callbacks stored on the activity.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class RecordTouchListener implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
	
	final FindMeActivity activity;
	
    RecordTouchListener(FindMeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        switch (paramView.getId()) {
        // Toggles textMode: entering it shows the input row and calls showInput, and leaving it
        // shows recordButton again. Either way the emoji panel closes.
        case R.id.record_btn_expression:
            activity.emojiShown = false;
            activity.emojiPanel.setVisibility(View.GONE);
            if (!activity.textMode) {
            	activity.textMode = true;
            	activity.recordButton.setVisibility(View.GONE);
            	activity.inputLayout.setVisibility(View.VISIBLE);
            	activity.showInput();
            	activity.switchButton.setBackgroundResource(R.drawable.say_to);
            } else {
            	activity.textMode = false;
            	activity.inputLayout.setVisibility(View.GONE);
            	activity.switchButton.setBackgroundResource(R.drawable.qq_chatting_voice);
            	activity.recordButton.setVisibility(View.VISIBLE);
            	activity.hideInput();
            }
            break;
        // Always shows the input row and calls hideInput, then toggles the emoji panel; opening
        // the panel also forces text mode so that the switch icon matches.
        case R.id.record_btn_microphone:
        	activity.recordButton.setVisibility(View.GONE);
        	activity.inputLayout.setVisibility(View.VISIBLE);
        	activity.hideInput();
        	if(!activity.emojiShown) {
        		activity.emojiShown = true;
        		activity.emojiPanel.setVisibility(View.VISIBLE);
        		
        		if (!activity.textMode) {
                	activity.textMode = true;
                	activity.switchButton.setBackgroundResource(R.drawable.say_to);
                }
        	} else if (activity.emojiShown) {
        		activity.emojiShown = false;
        		activity.emojiPanel.setVisibility(View.GONE);
        	}
            break;

        case R.id.record_list:
            Log.i("", "lalaalla1");
            if (activity.emojiShown) {
            	activity.emojiShown = false;
            	activity.emojiPanel.setVisibility(View.GONE);
                Log.i("", "lalaalla2222");
            }
            break;
        // Sends the typed text with a null audio path and length, then clears the field.
        case R.id.record_btn_sendmsg :
        	activity.replyLayout.setVisibility(View.GONE);
        	activity.listAdapter.sendReply(activity.replyPosition, activity.replyName, activity.replyNameCN, activity.replyId, activity.replyEdit.getText().toString(), null, null);
        	activity.replyEdit.setText("");
        	activity.replyLayout.setVisibility(View.GONE);
       	    break;
        }
    }

    /**
     * recordDialog doubles as the mark that a recording is under way: onTouch sends a clip only
     * while it is non-null.
     */
    public boolean onLongClick(View paramView) {
        if (paramView == activity.recordButton) {
        	activity.recorder.startRecording(0, ".mp3", activity.getApplication());
        	activity.recordDialog = new Dialog(activity.getApplication(), R.style.record_voice);
        	activity.recordingView.setVisibility(View.VISIBLE);
        }
      
        // Returning true consumes the long press, so no click follows on release.
        return true;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
      // Every path returns false, so the button's own click and long-click handling still get the
      // events.
      switch (paramMotionEvent.getAction()) {
      default:
    	  return false;
      case 0:
    	  break;
      case MotionEvent.ACTION_CANCEL:
      case 1:
    	  
    	 if (paramView == activity.recordButton) {
    		 activity.recorder.stopRecording();

    		 if (activity.recordDialog != null) {
    			 activity.recordDialog.dismiss();
    			 activity.recordDialog = null;
    			 activity.recordingView.setVisibility(View.GONE);
    			 // A cancelled touch stops and hides like a release, and sends nothing.
    			 if (paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL)
    				 return false;
    			 
    			 // A recorded length under 1, such as 0, gets a toast and nothing is sent.
    			 if (activity.recorder.getRecordLength() < 1){
    				 Toast.makeText(activity.getApplication(), activity.getResources().getString(R.string.speech_too_short), Toast.LENGTH_SHORT).show();
    				 return false;
    			 }
    			 
    			 Log.e("FindMeFragment", "音频-文字---------" + activity.replyEdit.getText().toString());
    			 Log.e("FindMeFragment", "音频-文件---------/sdcard/Recording/" + RecordingState.recordFile.getName());
    			 Log.e("FindMeFragment", "音频-长度---------" + RecordingState.recordSeconds);
    			 // The clip is sent together with any text in replyEdit, using the recorder's file
    			 // name under /sdcard/Recording/ and its seconds as a string.
    			 activity.listAdapter.sendReply(activity.replyPosition, activity.replyName, activity.replyNameCN, activity.replyId, activity.replyEdit.getText().toString(), "/sdcard/Recording/" + RecordingState.recordFile.getName(), RecordingState.recordSeconds + ""); 
    		 }
    	}
         break;
    }
    
    return false;
    }
}
