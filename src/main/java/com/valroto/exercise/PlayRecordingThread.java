/*
 * Plays, pauses or resumes one comment's audio using state held on the detail activity: player,
 * playingView, isStart, isPause and playCount. isStart true means the next tap starts or resumes,
 * and false means a tap pauses the current player. Each branch posts a numbered message with an
 * icon view to the activity's handler, and the player's error, completion and prepared listeners
 * write the same fields. All of it runs under a lock on the class.
 */
package com.valroto.exercise;

import android.util.Log;
import android.widget.ImageView;

class PlayRecordingThread extends Thread {
    final PlayRecordingListener parentListener;
    private final ImageView imageView;
    private final String audioPath;

    PlayRecordingThread(PlayRecordingListener parentListener, ImageView imageView, String audioPath) {
        this.parentListener = parentListener;
        this.imageView = imageView;
        this.audioPath = audioPath;
    }

    @Override
    public void run() {
        // One tap plays at a time: two quick taps must not both build a player.
        synchronized (PlayRecordingThread.class) {
            // When a different row is tapped while a player exists, the old row gets message 9 and
            // its player is paused. The state is then set so this tap takes the start branch with
            // isPause false, which builds a new player for this row.
            if (parentListener.activity.playingView != imageView && parentListener.activity.player != null) {
                parentListener.activity.handler.sendMessage(parentListener.activity.handler.obtainMessage(9, parentListener.activity.playingView));
                parentListener.activity.isStart = true;
                parentListener.activity.player.pause();
                parentListener.activity.isPause = false;
                parentListener.activity.playingView = imageView;
                Log.i("", "进来了");
            }
            Log.e("CommentsDetailActivity", "录音播放0---");
            // Start or resume: isStart is cleared before any player work, so a tap that comes
            // during playback takes the pause branch.
            if (parentListener.activity.isStart) {
                Log.e("CommentsDetailActivity", "录音播放---1");
                parentListener.activity.playingView = imageView;
                parentListener.activity.isStart = false;
                // With no pause to resume, a fresh player for this path replaces the field.
                if (!parentListener.activity.isPause) {
                    Log.e("CommentsDetailActivity", "录音播放---2");
                    Log.d("CommentsDetailActivity", "if (!isPause)");
                    parentListener.activity.player = parentListener.activity.recorder.createPlayer(parentListener.activity.context, audioPath);
                }
                // If the player is still null, one more createPlayer attempt is made and message 6
                // posted; a second null resets the state, posts 9 and ends this tap.
                if (parentListener.activity.player == null) {
                    Log.e("CommentsDetailActivity", "录音播放---3");
                    Log.d("CommentsDetailActivity", "if (mPlayer == null)");
                    parentListener.activity.player = parentListener.activity.recorder.createPlayer(parentListener.activity.context, audioPath);
                    parentListener.activity.handler.sendMessage(parentListener.activity.handler.obtainMessage(6, imageView));
                    if (parentListener.activity.player == null) {
                        parentListener.activity.isStart = true;
                        parentListener.activity.playCount = 0;
                        parentListener.activity.handler.sendMessage(parentListener.activity.handler.obtainMessage(9, imageView));
                        return;
                    }
                }
                // Listeners are set on every pass, so a resumed player reports against this tap's
                // icon.
                parentListener.activity.player.setOnErrorListener(new PlayErrorListener(this, imageView));
                parentListener.activity.player.setOnCompletionListener(new PlayCompletionListener(this, imageView));
                parentListener.activity.player.setOnPreparedListener(new PlayPreparedListener(this, imageView));
                try {
                    // A new player is prepared and started synchronously on this thread; a paused
                    // one is only restarted, with message 7 posted here.
                    if (!parentListener.activity.isPause) {
                        Log.d("CommentsDetailActivity", "not isPause");
                        Log.e("CommentsDetailActivity", "录音播放---7");
                        parentListener.activity.player.prepare();
                        parentListener.activity.player.start();
                    } else {
                        Log.d("CommentsDetailActivity", "isPause");
                        Log.e("CommentsDetailActivity", "录音播放---8");
                        parentListener.activity.player.start();
                        parentListener.activity.handler.sendMessage(parentListener.activity.handler.obtainMessage(7, imageView));
                    }
                } catch (IllegalStateException e) {
                    // Either failure drops the player and resets the state so the next tap starts
                    // fresh, and message 9 goes to the icon.
                    Log.e("CommentsDetailActivity", "录音播放---9");
                    parentListener.activity.player = null;
                    parentListener.activity.isStart = true;
                    parentListener.activity.playCount = 0;
                    parentListener.activity.handler.sendMessage(parentListener.activity.handler.obtainMessage(9, imageView));
                } catch (Exception e) {
                    Log.e("CommentsDetailActivity", "录音播放---10");
                    parentListener.activity.player = null;
                    parentListener.activity.isStart = true;
                    parentListener.activity.playCount = 0;
                    parentListener.activity.handler.sendMessage(parentListener.activity.handler.obtainMessage(9, imageView));
                }
                // After the start attempt, a positive playCount or a leftover isPause starts a
                // live player again. If a failure nulled the player, a new one is created but not
                // started, and message 8 is posted. playCount ends at 0.
                if (parentListener.activity.playCount > 0 || parentListener.activity.isPause) {
                    Log.e("CommentsDetailActivity", "录音播放---11");
                    parentListener.activity.isPause = false;
                    if (parentListener.activity.player != null) {
                        Log.e("CommentsDetailActivity", "录音播放---12");
                        parentListener.activity.player.start();
                    } else {
                        Log.e("CommentsDetailActivity", "录音播放---13");
                        parentListener.activity.player = parentListener.activity.recorder.createPlayer(parentListener.activity.context, audioPath);
                        parentListener.activity.isPause = false;
                        parentListener.activity.handler.sendMessage(parentListener.activity.handler.obtainMessage(8, imageView));
                    }
                    parentListener.activity.playCount = 0;
                }
            } else if (!parentListener.activity.isStart) {
                // Pause: a live player is paused and flagged with isPause, so the next tap resumes
                // it rather than rebuilding it; if pausing throws, the player is dropped instead.
                Log.e("CommentsDetailActivity", "录音播放---14");
                Log.d("CommentsDetailActivity", "else if (!isStart)");
                if (parentListener.activity.player != null) {
                    Log.e("CommentsDetailActivity", "录音播放---15");
                    Log.d("CommentsDetailActivity", "if (mPlayer != null)");
                    try {
                        Log.e("CommentsDetailActivity", "录音播放---16");
                        parentListener.activity.player.pause();
                        parentListener.activity.isStart = true;
                        parentListener.activity.isPause = true;
                    } catch (Exception e) {
                        Log.e("CommentsDetailActivity", "录音播放---17");
                        parentListener.activity.player = null;
                        parentListener.activity.isStart = true;
                        parentListener.activity.playCount = 0;
                        parentListener.activity.handler.sendMessage(parentListener.activity.handler.obtainMessage(9, imageView));
                    }
                }
                // Message 9 is posted on every pass through this branch, even after the failure
                // path has already posted it.
                parentListener.activity.handler.sendMessage(parentListener.activity.handler.obtainMessage(9, imageView));
            }
        }
    }
}
