/*
 * Advances a training session each time a video finishes, using the activity's currentIndex,
 * repeatCount, needsRestart and actions list as shared state. A finished repetition either replays
 * the same action, moves to the next action with a spoken start prompt, or begins a rest countdown
 * with the controls disabled. The last repetition of the last action instead plays the end prompt
 * and stamps endTime. Except for the plain reload when needsRestart is false, every branch records
 * the action id once in completedActions and adds the action's calories. Each prompt gets a new
 * VoicePromptPlayer built with the shared actionParams and planHandler.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.media.MediaPlayer;
import android.view.View;

import com.valroto.exercise.newversion.VoicePromptPlayer;

import java.sql.Date;
import java.text.SimpleDateFormat;

class VideoCompletionListener2
implements MediaPlayer.OnCompletionListener {
  final VideoViewMainActivity activity;

  VideoCompletionListener2(VideoViewMainActivity paramVideoViewMainActivity) {
    this.activity = paramVideoViewMainActivity;
  }
  
  @Override
  public void onCompletion(MediaPlayer paramMediaPlayer) {
    // Session end: the index is on the last action and repeatCount has reached its getActionNum().
    // For example, with 4 actions, index 3 and count 5 of 5 ends the plan instead of replaying.
    if ((this.activity.currentIndex == -1 + this.activity.actions.size()) && (this.activity.repeatCount >= this.activity.actions.get(this.activity.currentIndex).getActionNum())) {
      // The contains check keeps each action id in the list only once.
      if (!this.activity.completedActions.contains(this.activity.actions.get(this.activity.currentIndex).getId())) {
        this.activity.completedActions.add(Integer.valueOf(this.activity.actions.get(this.activity.currentIndex).getId()));
      }
      this.activity.calories += this.activity.actions.get(this.activity.currentIndex).getCalories();
      this.activity.actionParams.put("female_complete", this.activity.videoDir + "/" + "female_complete.wav");
      this.activity.voicePlayer = new VoicePromptPlayer(this.activity, "female", "end", this.activity.actionParams, this.activity.planHandler, this.activity.videoDir);
      this.activity.voicePlayer.play();
      // endTime is local time as yyyy-MM-dd HH:mm:ss, and the method returns without setting
      // another video path.
      long l = System.currentTimeMillis();
      Date localDate = new Date(l);
      this.activity.endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(localDate);
      return;
    }
    // When needsRestart is false the start prompt has not finished yet, so only the current video
    // is reloaded.
    if (this.activity.needsRestart) {
      // All repetitions of the current action are done, so it is recorded and the index moves on
      // with repeatCount reset to 1.
      if (this.activity.repeatCount >= this.activity.actions.get(this.activity.currentIndex).getActionNum()) {
        if (!this.activity.completedActions.contains(this.activity.actions.get(this.activity.currentIndex).getId())) {
          this.activity.completedActions.add(Integer.valueOf(this.activity.actions.get(this.activity.currentIndex).getId()));
        }
        this.activity.calories += this.activity.actions.get(this.activity.currentIndex).getCalories();
        VideoViewMainActivity localVideoViewMainActivity2 = this.activity;
        localVideoViewMainActivity2.currentIndex = (1 + localVideoViewMainActivity2.currentIndex);
        this.activity.repeatCount = 1;
        this.activity.wasPlaying = true;
        // The rest that follows an action belongs to the action just finished, hence index - 1
        // after the increment; zero rest goes straight to the next start prompt.
        if (this.activity.actions.get(-1 + this.activity.currentIndex).getRestSeconds() == 0) {
          // Middle actions get the female_next intro, and the final action gets female_last in the
          // branch below.
          if ((this.activity.currentIndex > 0) && (this.activity.currentIndex < -1 + this.activity.actions.size())) {
            this.activity.actionParams.put("actionFirst", this.activity.videoDir + "/" + "female_next.wav");
            // The spoken name is videoDir/<playName passed through stripExtensionOf>.wav.
            this.activity.actionParams.put("actionName", this.activity.videoDir + "/" + VideoViewMainActivity.stripExtensionOf(this.activity, this.activity.actions.get(this.activity.currentIndex).getPlayName()) + ".wav");
            // When actionFlag is 1, the announced amount is the repetition count; otherwise it is
            // time × actionNum, e.g. time 10 and actionNum 3 gives "30".
            if (this.activity.actions.get(this.activity.currentIndex).getActionFlag() == 1) {
              this.activity.actionParams.put("actionNum", String.valueOf(this.activity.actions.get(this.activity.currentIndex).getActionNum()));
            } else {
              this.activity.actionParams.put("actionNum", String.valueOf(this.activity.actions.get(this.activity.currentIndex).getTime() * this.activity.actions.get(this.activity.currentIndex).getActionNum()));
            }
            this.activity.actionParams.put("actionFlag", String.valueOf(this.activity.actions.get(this.activity.currentIndex).getActionFlag()));
            this.activity.actionParams.put("321go", this.activity.videoDir + "/" + "female_321go.wav");
            this.activity.voicePlayer = new VoicePromptPlayer(this.activity, "female", "start", this.activity.actionParams, this.activity.planHandler, this.activity.videoDir);
            this.activity.voicePlayer.play();
            // Clearing needsRestart and pausing the timer holds the step until its start prompt
            // ends. progressOffset2 keeps the elapsed time reached so far.
            this.activity.needsRestart = false;
            this.activity.wasPlaying = true;
            this.activity.progressOffset2 = this.activity.elapsedSeconds;
            this.activity.videoView.setVideoPath(this.activity.videoPaths.get(this.activity.currentIndex));
          } else if (this.activity.currentIndex == -1 + this.activity.actions.size()) {
            this.activity.actionParams.put("actionFirst", this.activity.videoDir + "/" + "female_last.wav");
            this.activity.actionParams.put("actionName", this.activity.videoDir + "/" + VideoViewMainActivity.stripExtensionOf(this.activity, this.activity.actions.get(this.activity.currentIndex).getPlayName()) + ".wav");
            if (this.activity.actions.get(this.activity.currentIndex).getActionFlag() == 1) {
              this.activity.actionParams.put("actionNum", String.valueOf(this.activity.actions.get(this.activity.currentIndex).getActionNum()));
            } else {
              this.activity.actionParams.put("actionNum", String.valueOf(this.activity.actions.get(this.activity.currentIndex).getTime() * this.activity.actions.get(this.activity.currentIndex).getActionNum()));
            }
            this.activity.actionParams.put("actionFlag", String.valueOf(this.activity.actions.get(this.activity.currentIndex).getActionFlag()));
            this.activity.actionParams.put("321go", this.activity.videoDir + "/" + "female_321go.wav");
            this.activity.voicePlayer = new VoicePromptPlayer(this.activity, "female", "start", this.activity.actionParams, this.activity.planHandler, this.activity.videoDir);
            this.activity.voicePlayer.play();
            this.activity.needsRestart = false;
            this.activity.wasPlaying = true;
            this.activity.progressOffset2 = this.activity.elapsedSeconds;
            this.activity.videoView.setVideoPath(this.activity.videoPaths.get(this.activity.currentIndex));
          }
        } else {
          // A nonzero rest after the finished action pauses the video and shows the countdown,
          // with previous, next, play and menu made unclickable during the rest.
          this.activity.videoView.pause();
          this.activity.wasPlaying = true;
          this.activity.progressOffset2 = this.activity.elapsedSeconds;
          this.activity.playButton.setImageResource(2130838114);
          // actionSeconds and stopProgress both start at the rest length, and hintView shows it
          // with an s suffix, e.g. 30 gives "30s".
          this.activity.actionSeconds = this.activity.actions.get(-1 + this.activity.currentIndex).getRestSeconds();
          this.activity.stopProgress = this.activity.actionSeconds;
          this.activity.videoContainer.setVisibility(View.VISIBLE);
          this.activity.helpPanel.setVisibility(View.GONE);
          this.activity.previousButton.setClickable(false);
          this.activity.nextButton.setClickable(false);
          this.activity.playButton.setClickable(false);
          this.activity.menuButton.setClickable(false);
          this.activity.hintView.setText(this.activity.stopProgress + "s");
          // statusView names the upcoming action, since currentIndex already points past the
          // finished one.
          this.activity.statusView.setText(this.activity.actions.get(this.activity.currentIndex).getDisplayName());
          this.activity.actionParams.put("rest_little", this.activity.videoDir + "/" + "female_rest_little.wav");
          this.activity.actionParams.put("rest", this.activity.videoDir + "/" + "female_rest.wav");
          // The rest length is passed as text to the "sleepTime" prompt along with both rest
          // clips; no video path is set in this branch.
          this.activity.actionParams.put("sleepTime", String.valueOf(this.activity.actionSeconds));
          this.activity.voicePlayer = new VoicePromptPlayer(this.activity, "female", "sleepTime", this.activity.actionParams, this.activity.planHandler, this.activity.videoDir);
          this.activity.voicePlayer.play();
        }
      } else {
        // Not all repetitions are done, but the id is still recorded and calories are added per
        // repetition. For example, actionNum 3 with 10 calories adds 10 after each of the three
        // videos, 30 in total.
        if (!this.activity.completedActions.contains(this.activity.actions.get(this.activity.currentIndex).getId())) {
          this.activity.completedActions.add(Integer.valueOf(this.activity.actions.get(this.activity.currentIndex).getId()));
        }
        this.activity.calories += this.activity.actions.get(this.activity.currentIndex).getCalories();
        this.activity.repeatCount = (1 + this.activity.repeatCount);
        // Only actions with actionFlag 1 speak the new repetition number, through the cishu
        // prompt.
        if (this.activity.actions.get(this.activity.currentIndex).getActionFlag() == 1) {
          this.activity.actionParams.put("cishu", String.valueOf(this.activity.repeatCount));
          this.activity.voicePlayer = new VoicePromptPlayer(this.activity, "female", "cishu", this.activity.actionParams, this.activity.planHandler, this.activity.videoDir);
          this.activity.voicePlayer.play();
        }
        // Reloading the same path replays the action for the next repetition, and requestFocus
        // returns focus to the video view.
        this.activity.videoView.setVideoPath(this.activity.videoPaths.get(this.activity.currentIndex));
        this.activity.videoView.requestFocus();
      }
      // The labels are updated for all three needsRestart branches. On the last action the
      // next-action label repeats the current name, and the progress text shows e.g. "2/5" with
      // "2".
      this.activity.currentActionName.setText(this.activity.actions.get(this.activity.currentIndex).getDisplayName());
      if (this.activity.currentIndex == -1 + this.activity.actions.size()) {
        this.activity.nextActionName.setText(this.activity.actions.get(this.activity.currentIndex).getDisplayName());
      } else {
        this.activity.nextActionName.setText(this.activity.actions.get(this.activity.currentIndex + 1).getDisplayName());
      }
      this.activity.setProgressText(this.activity.repeatCount + "/" + this.activity.actions.get(this.activity.currentIndex).getActionNum(), this.activity.repeatCount + "");
    } else {
      this.activity.videoView.setVideoPath(this.activity.videoPaths.get(this.activity.currentIndex));
    }
  }
}
