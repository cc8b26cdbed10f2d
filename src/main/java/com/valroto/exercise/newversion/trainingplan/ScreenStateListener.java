/*
 * Pauses the session's video, background music and voice prompts when the screen turns off, and
 * resumes them when the user is present again, unless the user paused by hand. wasPlaying records
 * that the screen-off path paused a playing video, so only that video is restarted. Both paths
 * reset pauseStartTime and progressOffset2 to the current elapsedSeconds.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.util.Log;

class ScreenStateListener implements ScreenCallback {
    final VideoViewMainActivity activity;

    ScreenStateListener(VideoViewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenOn() {
        Log.e("onScreenOn", "onScreenOn");
    }

    @Override
    public void onScreenOff() {
        Log.e("onScreenOff", "onScreenOff");

        // A manual pause takes precedence: nothing is paused here, so the matching check below
        // resumes nothing.
        if (!activity.pausedByUser) {
            if (activity.videoView != null && activity.videoView.isPlaying()) {
                activity.videoView.pause();
                activity.wasPlaying = true;
                activity.pauseStartTime = System.currentTimeMillis();
                activity.progressOffset2 = activity.elapsedSeconds;
            }
            if (activity.bgMusicPlayer != null)
                activity.bgMusicPlayer.pause();
            if (activity.voicePlayer != null)
                activity.voicePlayer.pause();
        }
    }

    @Override
    public void onUserPresent() {
        Log.e("onUserPresent", "onUserPresent");

        if (!activity.pausedByUser) {
            if (activity.videoView != null && !activity.videoView.isPlaying()
                    && activity.wasPlaying) {
                activity.videoView.start();
                activity.wasPlaying = false;
                activity.pauseStartTime = System.currentTimeMillis();
                activity.progressOffset2 = activity.elapsedSeconds;
            }
            // Music resumes at the stored bgMusicVolume.
            if (activity.bgMusicPlayer != null)
                activity.bgMusicPlayer.resume(activity.bgMusicVolume);
            if (activity.voicePlayer != null)
                activity.voicePlayer.resume();
        }
    }
}
