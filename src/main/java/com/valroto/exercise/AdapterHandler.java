/*
 * Applies audio-playback messages to views on the thread whose looper the handler was built on,
 * since PlayThread and the player listeners send them from other threads. Each message carries its
 * target view in obj: 6 and 7 swap in an animation and start it, 8, 9 and 10 restore the paused
 * icon, 11 bumps a play counter, and 12 toasts an error string.
 */
package com.valroto.exercise;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

class AdapterHandler extends Handler {
	final ItemListActivity adapter;
	
	AdapterHandler(ItemListActivity adapter) {
		 this.adapter = adapter;
	}
	
	public void handleMessage(Message msg) {
		ImageView imageView;
		switch (msg.what) {
		case 6: 
			imageView = (ImageView) msg.obj;
			imageView.setImageResource(R.anim.findmepalyaudio);
			AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
			
			animationDrawable.start();
			
	        break;
		case 7: 
			((ImageView) msg.obj).setImageResource(R.anim.findmeaudioplaying);
			AnimationDrawable animationDrawable1 = (AnimationDrawable) ((ImageView) msg.obj).getDrawable();
			animationDrawable1.start();
			
	        break;
		case 8:
		case 9:
		case 10:
			((ImageView) msg.obj).setImageResource(R.drawable.findme_pause_not_play);
			adapter.isStart = true;
			
	        break;
		case 11:
			TextView textView = (TextView) msg.obj;
			CharSequence text = textView.getText();
			String palyTime = text.toString();
			
			if(!"".equals(palyTime) && palyTime != null) {
				// The text is a count followed by a fixed suffix, so splitting on the suffix gives
				// the count: "3" plus suffix becomes "4" plus suffix.
				int pos = Integer.parseInt(palyTime.split("次播放")[0]);
				pos = pos + 1;
				textView.setText(new StringBuilder()
						.append(Integer.toString(pos)).append("次播放")
						.toString());
			}
			break;
		case 12:
			Log.e("FindMeAdapter", "msg_ERROR");
			Toast.makeText(adapter.context, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;
		}
	}
	
}
