/*
 * Turns integer message codes into image and flag changes on a VoicePlayerView, on the thread that
 * owns this handler's Looper, so playback threads never touch views themselves. Each message
 * carries an ImageView in obj, which replaces player.iconView before the code is dispatched;
 * START_PLAY animates thumbView, PAUSE_PLAY animates iconView, and the other codes show the idle
 * button image.
 */
package com.valroto.exercise.map;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.valroto.exercise.R;

class AnimationHandler extends Handler {
	public static final int session = 9;
	public static final int PAUSE_PLAY = 2;
	public static final int START_PLAY = 1;
	public static final int RESET = 3;
	public static final int END_PLAY = 4;

	final VoicePlayerView player;

	AnimationHandler(VoicePlayerView player) {
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			// Set on every message, so obj must be an ImageView or the cast throws
			// ClassCastException; senders in this package pass thumbView.
			player.iconView = (ImageView) msg.obj;
			switch (msg.what) {
			case START_PLAY: {
				player.loading = true;
				player.thumbView
						.setImageResource(R.anim.audio_loading_animation);
				// The cast holds because the resource set just above is an animation list, which
				// getDrawable returns as an AnimationDrawable.
				AnimationDrawable waitAnimation = (AnimationDrawable) player.thumbView
						.getDrawable();
				waitAnimation.start();
				break;
			}
			case PAUSE_PLAY: {
				player.iconView
						.setImageResource(R.anim.audio_playing_animation);
				AnimationDrawable playingAnimation = (AnimationDrawable) player.iconView
						.getDrawable();
				playingAnimation.start();
				break;
			}
			case RESET: {
				player.iconView.setImageResource(R.drawable.btn_make_money);
				player.loading = false;
				player.finished = true;
				break;
			}
			case END_PLAY: {
				player.iconView.setImageResource(R.drawable.btn_make_money);
				break;
			}
			// Code 5 has no named constant and only restores the idle image.
			case END_PLAY + 1: {
				player.iconView.setImageResource(R.drawable.btn_make_money);
				break;
			}

			// Code 9 lets a sender start playback through this handler.
			case session: {
				Log.v("SportMediaFileDetailActivity", "START_PLAY ");
				player.playVoice();
				break;
			}
			}
		}
	}
}
