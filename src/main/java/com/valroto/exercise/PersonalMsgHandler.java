/*
 * Runs on the thread the handler was created on and applies requests from the player code and
 * other workers by message code. Codes 6 and 7 start the loading and playing animations, and codes
 * 8 to 10 restore the stopped icon and mark playback idle. Code 11 bumps a play count, 12 shows an
 * error toast and 13 appends a message to the adapter.
 */
package com.valroto.exercise;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.model.Comment;

class PersonalMsgHandler extends Handler {
	final SportsPersonalMsg owner;
	public void handleMessage(Message msg) {
	    switch (msg.what) { 
	       case 6: 
	    	   ImageView imgview = (ImageView) msg.obj;
	    	   imgview.setImageResource(R.anim.play_round);
	    	   AnimationDrawable anim = (AnimationDrawable)imgview.getDrawable();
	    	   anim.start();
	           break; 
	       case 7: 
	    	   ((ImageView) msg.obj).setImageResource(R.anim.playing_audio);
	    	   owner.playingView = ((ImageView) msg.obj);
	    	   AnimationDrawable anim2 = (AnimationDrawable)((ImageView)msg.obj).getDrawable();
	    	   anim2.start();
	            break; 
	       case 8: 
	    	   ImageView imgviewpause = (ImageView) msg.obj;
	    	   imgviewpause.setImageResource(R.drawable.play_pause);
	    	    owner.isStart = true;
	    	   break; 
	       case 9: 
	       case 10: 
	    	   ((ImageView) msg.obj).setImageResource(R.drawable.play_pause);
	    	   owner.isStart = true;
	    	   break;
	       case 11: 
	    	   TextView countView = (TextView)msg.obj;
	    	   // The count text is a number followed by the suffix it is split on, so a prefix of
	    	   // 3 becomes 4 and the suffix is put back.
	    	   String countStr = countView.getText().toString();
	    	   if( !("".equals(countStr))&& countStr != null ){
	    		   String[] strs = countStr.split("次播放"); 
	    		   int count = Integer.parseInt(strs[0]) + 1;
	    		   countView.setText(Integer.toString(count)+"次播放");
	    	   }
	    	   
	    	   break;
	       case 12: 
	    	   Log.e("SportsPersonalMsg","msg_ERROR");
	    	   String errorText = (String)msg.obj;
	    	   Toast.makeText(owner.mContext, errorText,Toast.LENGTH_LONG).show();
	           break; 
	       case 13://添加新消息   
	    	   Comment newMsg = (Comment) msg.obj;
	    	   // addMessage does not notify the adapter, so the list shows the new item at its
	    	   // next refresh.
	    	   owner.msgAdapter.addMessage(newMsg);    
	    	   break;
	    } 
	}
	PersonalMsgHandler(SportsPersonalMsg ow){
		this.owner = ow;
	}
}
