/*
 * Drives the background-music slider. While it moves, the activity's seek bar and on/off toggle
 * follow the value. When the drag ends, the value becomes a player volume on a log curve and is
 * saved.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.SharedPreferences;
import android.widget.SeekBar;

class BgMusicSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoViewMainActivity activity;

    BgMusicSeekListener(VideoViewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        activity.seekBar.setProgress(progress);
        // Progress 0 means music off; any other value means on.
        if (progress == 0) {
            activity.toggleButton.setChecked(false);
        } else {
            activity.toggleButton.setChecked(true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * With bgMusicMax 100, progress 90 gives 1 - log 10 / log 100 = 0.5. Progress 100 hits the
     * max(1, ...) floor and gives 1, and progress 0 gives 0.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 按对数曲线把进度换算为音量
        activity.bgMusicVolume = (float) (1 - (Math.log(Math.max(1, activity.bgMusicMax
                - seekBar.getProgress())) / Math.log(activity.bgMusicMax)));

        if (activity.bgMusicPlayer != null)
            activity.bgMusicPlayer.setVolume(activity.bgMusicVolume);

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt("SeekBarProgress", seekBar.getProgress());
        editor.commit();
    }

}
