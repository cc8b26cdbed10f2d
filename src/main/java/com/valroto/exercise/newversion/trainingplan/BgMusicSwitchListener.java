/*
 * Handles the background-music switch. It saves the on/off state, swaps the button image, moves
 * the seek bar, then recomputes the player volume from bgMusicProgress with the same log curve as
 * the slider.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class BgMusicSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final VideoViewMainActivity activity;

    BgMusicSwitchListener(VideoViewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("bgMusic_isopen", isChecked);
        editor.commit();

        if (isChecked) {
            activity.bgMusicButton
                    .setImageResource(2130838103);
            // Turning on with no saved level starts at half the range: with bgMusicMax 100 that is
            // 50, giving a volume of about 0.15.
            if (activity.bgMusicProgress == 0) {
                activity.bgMusicProgress = activity.bgMusicMax / 2;
            }
            activity.seekBar.setProgress(activity.bgMusicProgress);
        } else {
            activity.bgMusicButton
                    .setImageResource(2130838107);
            activity.seekBar.setProgress(0);
            activity.bgMusicProgress = 0;
            activity.bgMusicVolume = 0;
        }

        // 按对数曲线把进度换算为音量
        activity.bgMusicVolume = (float) (1 - (Math.log(Math.max(1, activity.bgMusicMax
                - activity.bgMusicProgress)) / Math.log(activity.bgMusicMax)));
        // When off, bgMusicProgress is 0, so the formula above also yields 0 and the earlier zero
        // volume stands.
        if (activity.bgMusicPlayer != null)
            activity.bgMusicPlayer.setVolume(activity.bgMusicVolume);
    }

}
