/*
 * Plays background audio files under a base path through one MediaPlayer, which the listener
 * classes reach by package access. play() rebuilds the playlist from type, resets the index,
 * starts asynchronous preparation of the first entry and attaches prepared, completion and error
 * listeners. The prepared listener then starts playback, and the completion listener walks the
 * rest of the list. pause(), start(), resume() and setVolume() act on whatever MediaPlayer is
 * current, and release() frees it and sets the field to null.
 */
package com.valroto.exercise.newversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import cn.solvodor.indroidsync.SportsApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioQueuePlayer {
	List playlist;
	private Context context;
	private AssetManager assets;
	int currentIndex = 0;
	private String gender;
	public String type;
	MediaPlayer mediaPlayer;
	private String basePath;
	private SharedPreferences preferences;

	public AudioQueuePlayer(Context context, String gender, String type, String basePath) {
		this.gender = gender;
		this.type = type;
		playlist = new ArrayList();
		mediaPlayer = new MediaPlayer();
		this.context = context;
		assets = context.getAssets();
		this.basePath = basePath;
		preferences = context.getSharedPreferences("sports" + SportsApp.getInstance().getSportUser().getUid(), Context.MODE_PRIVATE);
	}

	final void playFile(String fileName, float volume) {
		try {
			// Only names containing basePath are loaded; any other name leaves the player
			// untouched, so nothing plays and no callback fires.
			if(fileName.contains(basePath)){
				  mediaPlayer.reset();
				  mediaPlayer.setLooping(true);
				  mediaPlayer.setDataSource(fileName);
				  mediaPlayer.setVolume(volume, volume);
				  // prepareAsync returns at once; AudioQueuePreparedListener starts playback when
				  // preparation ends.
				  mediaPlayer.prepareAsync();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.getStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	private void buildQueue() {
		 // Only "train_bg" queues a file. For any other type the playlist stays empty and play()
		 // returns without playing.
		 playlist.clear();
		 if (type.equals("train_bg")) {
			 playlist.add(basePath + "/" + "female_bjy.mp3");
		}
	}

	public void release() {
		// A playing player is stopped first; the player is released in any state.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
       public void play(float volume){
    	   // A null player means release() or the completion listener freed it, so a new one is
    	   // created.
    	   if (mediaPlayer == null) {
    		   mediaPlayer = new MediaPlayer();
    		} 
    	   buildQueue();
    	   if (playlist.isEmpty()) {
    		   return;
    	   }
           currentIndex = 0;  
           playFile(playlist.get(0).toString(), volume); 
           // Listeners are rebuilt on every play() so the completion and error listeners carry
           // this call's volume.
           mediaPlayer.setOnPreparedListener(new AudioQueuePreparedListener(this));
           mediaPlayer.setOnCompletionListener(new AudioQueueCompletionListener(this, volume));
           mediaPlayer.setOnErrorListener(new AudioQueueErrorListener(this, volume));
       }
	public void pause(){
		if(mediaPlayer != null && mediaPlayer.isPlaying()){
			mediaPlayer.pause();			
		}
	}
	/**
	 * Starts and pauses the player, sets the first playlist entry as the data source, then seeks
	 * to the position the player reports at that point and applies the volume before starting
	 * again; exceptions from setDataSource are only printed.
	 */
	public void resume(float volume){
		start();
		pause();
		try {
			mediaPlayer.setDataSource(playlist.get(0).toString());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mediaPlayer.seekTo(getPosition());
		mediaPlayer.setVolume(volume, volume);
		start();
	}
	public void start(){
		if(mediaPlayer != null){
			mediaPlayer.start();		
		}
	}
	/**
	 * Returns 0 when no MediaPlayer exists, for example after release().
	 */
	public int getPosition(){
		int pos = 0;
		if(mediaPlayer != null){
			pos = mediaPlayer.getCurrentPosition();
		}
		return pos;
	}
	/** Sets the volume of the playing track, e.g. after the music seek bar or switch moves. */
	public void setVolume(float volume){
		if(mediaPlayer != null){
			mediaPlayer.setVolume(volume, volume);
		}
	}
}
