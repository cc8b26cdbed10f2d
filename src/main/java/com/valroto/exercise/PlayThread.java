/*
 * Toggles playback of one voice clip on a background thread, using state kept on the adapter:
 * player, currentImage, isStart (true when a tap should start or resume), isPause (true while the
 * player holds a paused clip) and playPosition. Icon changes go through playHandler messages,
 * which AdapterHandler applies; there 8, 9 and 10 also set isStart. The listeners built here
 * report completion, errors and preparation through the same handler.
 */
package com.valroto.exercise;

import android.util.Log;
import android.widget.ImageView;

class PlayThread extends Thread {
	private final ImageView image;
	private final String path;
	final PlayClickListener listener;
	
	PlayThread(PlayClickListener listener, ImageView image, String path) {
		this.listener = listener;
		this.image = image;
		this.path = path;
	}
	
	public void run() {
        // One tap plays at a time: two quick taps must not both build a player.
        synchronized (PlayThread.class) {
            // Tapping another clip while a player exists stops the old one: its icon resets and
            // the player pauses. isPause is cleared so that the start branch below builds a fresh
            // player for this path.
            if ((listener.adapter.currentImage != image) && (listener.adapter.player != null)) {
            	listener.adapter.playHandler.sendMessage(listener.adapter.playHandler.obtainMessage(9, listener.adapter.currentImage));
            	listener.adapter.isStart = true;
            	listener.adapter.player.pause();
            	listener.adapter.isPause = false;
            	listener.adapter.currentImage = image;
            	Log.i("", "进来了");
            }
                Log.e("FindMeAdapter", "录音播放0---");
                // Example: with isStart true and isPause false, a tap creates, prepares and starts
                // a player. The next tap finds isStart false and pauses. A third finds isPause
                // true and resumes the same player without recreating it.
                if (listener.adapter.isStart) {
                  Log.e("FindMeAdapter", "录音播放---1");
                  listener.adapter.currentImage = image;
                  listener.adapter.isStart = false;
                  if (!listener.adapter.isPause) {
                	  Log.e("FindMeAdapter", "录音播放---2");
                	  Log.d("FindMeAdapter", "if (!isPause)");

                	  listener.adapter.player = listener.adapter.audioHelper.createPlayer(listener.adapter.context, path);
                  }
                  // A second creation attempt is made if the first gave null; message 6 (start the
                  // animation) is sent only on this path.
                  if (listener.adapter.player == null)
                  {
                	Log.e("FindMeAdapter", "录音播放---3");
                    Log.d("FindMeAdapter", "if (mPlayer == null)");
                
                    listener.adapter.player = listener.adapter.audioHelper.createPlayer(listener.adapter.context, path);
                    listener.adapter.playHandler.sendMessage(listener.adapter.playHandler.obtainMessage(6, image));
                  }
                  // After two failed creations, the state and icon are reset and the thread gives
                  // up.
                  if (listener.adapter.player == null) {
                    listener.adapter.isStart = true;
                    listener.adapter.playPosition = 0;
                    listener.adapter.playHandler.sendMessage(listener.adapter.playHandler.obtainMessage(9, image));
                    return;
                  }
              
                  // The listeners are set again on each start, so they carry this thread's image.
                  listener.adapter.player.setOnErrorListener(new PlayerErrorListener(this, image));
                  listener.adapter.player.setOnCompletionListener(new PlayerCompletionListener(this, image));
                  listener.adapter.player.setOnPreparedListener(new PlayerPreparedListener(this, image));
                
                  try {
                    // A new player is prepared before start. A paused one resumes directly and
                    // gets the playing animation through 7.
                    if (!listener.adapter.isPause) {
                    	Log.d("FindMeAdapter", "not isPause");
                    	Log.e("FindMeAdapter", "录音播放---7");
                    	listener.adapter.player.prepare();
                    	listener.adapter.player.start();
                    } else {
                    	Log.d("FindMeAdapter", "isPause");
                    	Log.e("FindMeAdapter", "录音播放---8");
                    	listener.adapter.player.start();
                    	listener.adapter.playHandler.sendMessage(listener.adapter.playHandler.obtainMessage(7, image));
                    }
                  } catch (IllegalStateException e) {
                	// Any failure drops the player reference, returns to the idle state and shows
                	// the paused icon.
                	Log.e("FindMeAdapter", "录音播放---9");
                    listener.adapter.player = null;
                    listener.adapter.isStart = true;
                    listener.adapter.playPosition = 0;
                    listener.adapter.playHandler.sendMessage(listener.adapter.playHandler.obtainMessage(9, image));
                  } catch (Exception e){
    				Log.e("FindMeAdapter", "录音播放---10");
    				listener.adapter.player = null;
                    listener.adapter.isStart = true;
                    listener.adapter.playPosition = 0;
                    listener.adapter.playHandler.sendMessage(listener.adapter.playHandler.obtainMessage(9, image));
    			}
              
                  	// On resume isPause is still true here, so start is called on the running
                  	// player and isPause is cleared. If a failure above dropped the player, a new
                  	// one is created but not started, and 8 resets the icon.
                  	if ((listener.adapter.playPosition > 0) || (listener.adapter.isPause)) {
                  		Log.e("FindMeAdapter", "录音播放---11");
                  		listener.adapter.isPause = false;
                  		if (listener.adapter.player != null) {
                  			Log.e("FindMeAdapter", "录音播放---12");
                  			listener.adapter.player.start();
                  		} else {
                  			Log.e("FindMeAdapter", "录音播放---13");
                  			listener.adapter.player = listener.adapter.audioHelper.createPlayer(listener.adapter.context, path);
                  			listener.adapter.isPause = false;
                  			listener.adapter.playHandler.sendMessage(listener.adapter.playHandler.obtainMessage(8, image));
                  		}
                  		listener.adapter.playPosition = 0;
                  	}
                } else if (!listener.adapter.isStart) {
                	Log.e("FindMeAdapter", "录音播放---14");
                	Log.d("FindMeAdapter", "else if (!isStart)");
              
                  // Pausing keeps the player and marks it paused, so the next tap resumes it
                  // instead of recreating it.
                  if (listener.adapter.player != null) {
                	Log.e("FindMeAdapter", "录音播放---15");
                    Log.d("FindMeAdapter", "if (mPlayer != null)");
                
                    try{
                    	Log.e("FindMeAdapter", "录音播放---16");
                    	listener.adapter.player.pause();
                    	listener.adapter.isStart = true;
                    	listener.adapter.isPause = true;
                    } catch (Exception e){
                		Log.e("FindMeAdapter", "录音播放---17");
                    	listener.adapter.player = null;
                        listener.adapter.isStart = true;
                        listener.adapter.playPosition = 0;
                        listener.adapter.playHandler.sendMessage(listener.adapter.playHandler.obtainMessage(9, image));
    				}
                  }
                  // Sent after any pause attempt, so the icon shows paused even when player was
                  // null.
                  listener.adapter.playHandler.sendMessage(listener.adapter.playHandler.obtainMessage(9, image));
                }
        }
    }
}
