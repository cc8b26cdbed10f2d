/*
 * Plays, pauses or resumes one chat row's voice clip on a background thread by toggling player
 * state held on the activity: mPlayer, isStart, isPause, resumeCount and currentPlayView. When
 * isStart is true no clip is running, so a run starts or resumes one; when it is false, a run
 * pauses the clip. Icon changes go to the activity's handler as codes 6 to 9 because views belong
 * to the main thread. The listeners attached here reset the same flags when playback ends or
 * fails.
 */
package com.valroto.exercise;

import android.util.Log;
import android.widget.ImageView;

class MediaPlayThread extends Thread{
	final MediaClickListener owner;
	private final ImageView imageView;
	private final String path;
	MediaPlayThread(MediaClickListener ow,ImageView image,String path2){
		super();
		this.owner = ow;
		this.imageView = image;
		this.path = path2;
	}
	 public void run() {
         // One click plays at a time: two quick clicks must not both build a player.
         synchronized (MediaPlayThread.class) {
             // A click on another row while a player exists releases that player, resets the old row's
             // icon and makes this row current. Setting isPause false forces a new player below.
             if(owner.owner.owner.currentPlayView!=imageView&&owner.owner.owner.mPlayer!=null){//如果索引有变
            		 owner.owner.owner.mHandler.sendMessage(owner.owner.owner.mHandler.obtainMessage(9,owner.owner.owner.currentPlayView));
                     owner.owner.owner.isStart = true;
            		 owner.owner.owner.mPlayer.release();
                 owner.owner.owner.isPause=false;
                 owner.owner.owner.currentPlayView = imageView;

                 Log.i("", "进来了");
             }
             // Example: the first click starts the clip and sets isStart to false. A second click
             // on the same row takes the else branch and pauses. A third click finds isStart and
             // isPause true, skips building a player and resumes it with code 7.
             if(owner.owner.owner.isStart){
             	Log.d("SportsPersonalMsg","if (isStart)");
                 owner.owner.owner.isStart = false;
             
             	owner.owner.owner.currentPlayView = imageView;
            		 // A paused player is kept so that playback resumes where it stopped;
            		 // otherwise a fresh player is built from path.
            		 if(!owner.owner.owner.isPause ){
            			 Log.d("SportsPersonalMsg","if (!isPause)");
            			 owner.owner.owner.mPlayer =  owner.owner.owner.voiceHelper.createPlayer(owner.owner.owner,path);
            		 }

            		 // This second attempt covers a failed first build, and code 6 starts the
            		 // loading animation. If it also yields null, the flags are reset, code 9
            		 // restores the icon and the run ends.
            		 if(owner.owner.owner.mPlayer == null){
            			 Log.d("SportsPersonalMsg","if (mPlayer == null)");
            			 owner.owner.owner.mPlayer =  owner.owner.owner.voiceHelper.createPlayer(owner.owner.owner,path);
            			 owner.owner.owner.mHandler.sendMessage(owner.owner.owner.mHandler.obtainMessage(6,imageView));
            			 if(owner.owner.owner.mPlayer == null){
            				 owner.owner.owner.isStart = true;
            				 owner.owner.owner.resumeCount =0;
            				 owner.owner.owner.mHandler.sendMessage(owner.owner.owner.mHandler.obtainMessage(9,imageView));
            				 return;
            			 }

            		 }

             	//添加错误处理机制
             	owner.owner.owner.mPlayer.setOnErrorListener(new PlayerErrorListener2(this,imageView));
             	//添加播放完成监听机制
             	owner.owner.owner.mPlayer.setOnCompletionListener(new PlayerCompletionListener2(this,imageView));
             	owner.owner.owner.mPlayer.setOnPreparedListener(new PlayerPreparedListener2(this,imageView));
                 try {
    					// A fresh player is prepared on this thread and then started, and the
    					// prepared listener sends code 7. A resumed player is already prepared, so
    					// it is only restarted and code 7 is sent here.
    					if(!owner.owner.owner.isPause){
    						Log.d("SportsPersonalMsg","not isPause");
    				        owner.owner.owner.mPlayer.prepare();
    				        owner.owner.owner.mPlayer.start();
    					}else{
    						Log.d("SportsPersonalMsg","isPause");
    						owner.owner.owner.mPlayer.start();
    	                    owner.owner.owner.mHandler.sendMessage(owner.owner.owner.mHandler.obtainMessage(7,imageView));
    					}

    			} catch (IllegalStateException e) {             
    				// Any failure drops the player reference so the next click builds a new one,
    				// and code 9 restores the idle icon.
    				owner.owner.owner.mPlayer = null;
                    owner.owner.owner.isStart = true;
                    owner.owner.owner.resumeCount =0;
                    owner.owner.owner.mHandler.sendMessage(owner.owner.owner.mHandler.obtainMessage(9,imageView));
    			}catch(Exception e){
    				owner.owner.owner.mPlayer = null;
                    owner.owner.owner.isStart = true;
                    owner.owner.owner.resumeCount =0;
                    owner.owner.owner.mHandler.sendMessage(owner.owner.owner.mHandler.obtainMessage(9,imageView));
    			}

                 // After a resume the paused flag is cleared. If the player was lost, a new one is
                 // created without being started, and code 8 shows the paused icon.
                 if(owner.owner.owner.resumeCount>0||owner.owner.owner.isPause){
                    owner.owner.owner.isPause=false;
                     if(owner.owner.owner.mPlayer!=null){
                    	 owner.owner.owner.mPlayer.start();
                     }else{
                    	 owner.owner.owner.mPlayer = owner.owner.owner.voiceHelper.createPlayer(owner.owner.owner,path);
                    	 owner.owner.owner.isPause=false;
                    	 owner.owner.owner.mHandler.sendMessage(owner.owner.owner.mHandler.obtainMessage(8,imageView));
                     }
                     owner.owner.owner.resumeCount = 0;
                 }
             }else {
             	if (!owner.owner.owner.isStart){
             		Log.d("SportsPersonalMsg","else if (!isStart)");
             	
             		if(owner.owner.owner.mPlayer!=null){
             			Log.d("SportsPersonalMsg","if (mPlayer != null)");
             			try {
             				// Pausing keeps mPlayer so the next click can resume it, and setting
             				// isStart true lets that click into the start branch.
             				owner.owner.owner.mPlayer.pause();
             				owner.owner.owner.isStart = true;
             				owner.owner.owner.isPause=true;
             			} catch (Exception e) {
        	    			owner.owner.owner.mPlayer = null;
             				owner.owner.owner.isStart = true;
             				owner.owner.owner.resumeCount =0;         				
             				owner.owner.owner.mHandler.sendMessage(owner.owner.owner.mHandler.obtainMessage(9,imageView));
        				}
             		}
                 // Code 9 is sent after a pause too, so the row shows the stopped icon.
                 owner.owner.owner.mHandler.sendMessage(owner.owner.owner.mHandler.obtainMessage(9,imageView));
                    //发消息
             	}
             }
         }
     }
}
