/*
 * Runs a training-plan session by message code, with each case reading and writing
 * VideoViewMainActivity fields directly. Code 200 is the per-tick update of elapsed time, progress
 * bar and timed voice prompts. Code 11 starts an action, and the first 11 while spareFlag is false
 * also starts the timer and the upload task. Code 10 reloads the current video, 13 and 300 run a
 * rest countdown, 12 packs the results and opens the completion screen, and 14 reports the boolean
 * in msg.obj, saves and closes.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.newversion.IdGenerator;
import com.valroto.exercise.newversion.VoicePromptPlayer;
import com.valroto.exercise.util.FormatUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * Codes not listed in the switch are ignored.
 */
class PlanMessageHandler extends Handler {
    final VideoViewMainActivity activity;

    /**
     * Built without a Looper, so this Handler delivers to the Looper of the thread that constructs
     * it, and its cases update views on that thread.
     */
    PlanMessageHandler(VideoViewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Elapsed time is progressOffset2 plus whole seconds since pauseStartTime. For example,
            // 30 saved and 4500 ms gone gives 34.
            case 200: {
                // 时间计时
                activity.elapsedSeconds = (int) (activity.progressOffset2
                        + (System.currentTimeMillis() - activity.pauseStartTime) / 1000);

                // On every tenth elapsed second, while no action is completed yet, endTime is
                // stamped and a record is saved. An elapsedSeconds of 40 with an empty
                // completedActions runs this; 41 does not.
                if (activity.elapsedSeconds % 10 == 0 && activity.completedActions.size() == 0) {
                    long endTime = System.currentTimeMillis();
                    Date endDate = new Date(endTime);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    activity.endTime = sdf.format(endDate);
                    VideoViewMainActivity.saveRecord(activity, false);
                }

                // 进度条
                float duration = 0;
                // Sums durations 0 through currentIndex, giving the point where the current action
                // ends on the whole-plan bar. For durations 30 and 45 with currentIndex 1, the
                // limit is 75.
                for (int i = 0; i <= activity.currentIndex; i++) {
                    duration += activity.durations.get(i);
                }

                activity.progressSeconds++;

                // progressSeconds moves one step per tick but is held at that limit: at 75 it goes
                // to 76, fails this check and is put back to 75, so the bar waits for the next
                // action.
                if (activity.progressSeconds <= duration) {
                    activity.progressView.setProgress(activity.progressSeconds);
                } else {
                    activity.progressSeconds--;
                }

                activity.durationText.setText(FormatUtil.formatSeconds(activity.elapsedSeconds));

                // segmentOffset counts ticks inside the current action; case 11 resets it to 0,
                // and both voice checks below compare against it.
                activity.segmentOffset++;

                // 倒计时语音:54321go
                int backCountDuration = (int) (activity.durations.get(activity.currentIndex) - (activity.startCountdownDuration + activity.countdownDuration));
                // The countdown prompt fires on the single tick where segmentOffset equals the
                // action length minus the start and countdown lengths, and only for actionFlag 0.
                // A 30-second action with lengths 3 and 5 fires at tick 22.
                if (activity.segmentOffset == backCountDuration && activity.actions.get(activity.currentIndex).getActionFlag() == 0) {
                    activity.actionParams.put("54321go", activity.videoDir + "/" + "female_54321go.wav");
                    activity.actionParams.put("54321", activity.videoDir + "/" + "female_54321.wav");

                    activity.voicePlayer = new VoicePromptPlayer(activity, "female", "jianchi", activity.actionParams, activity.planHandler, activity.videoDir);
                    activity.voicePlayer.play();
                }

                // The other prompt plays on the second tick of an action whose otherFlag is 1, and
                // only if the action is long enough to hold the start, countdown and other prompt
                // lengths.
                if (activity.durations.get(activity.currentIndex) >= activity.startCountdownDuration + activity.countdownDuration
                        + activity.otherDuration && activity.actions.get(activity.currentIndex).getOtherFlag() == 1 && activity.segmentOffset == 2) {
                    // 其它语音
                    activity.actionParams.put("female_other", activity.videoDir + "/" + "female_other.wav");
                    activity.voicePlayer = new VoicePromptPlayer(activity, "female", "other", activity.actionParams, activity.planHandler, activity.videoDir);
                    activity.voicePlayer.play();
                }

                break;
            }
            case 10: {
                // Reloads the current action's video in place, with the same needsRestart and
                // wasPlaying values that case 11 sets when an action starts.
                activity.needsRestart = true;
                activity.wasPlaying = false;
                // progressOffset2 and pauseStartTime change together, so elapsed time carries on from
                // this point.
                activity.progressOffset2 = activity.elapsedSeconds;
                activity.pauseStartTime = System.currentTimeMillis();
                activity.videoView.setVideoPath(activity.videoPaths.get(activity.currentIndex));

                break;
            }
            case 11: {
                activity.needsRestart = true;
                activity.wasPlaying = false;
                activity.segmentOffset = 0;

                // spareFlag false means the session has not started. This branch runs only on the
                // first action start, and it flips the flag so later starts skip it.
                if (!activity.spareFlag) {
                    activity.spareFlag = true;
                    activity.wasPlaying = false;

                    // Runs timerTask with no delay and a 1000 ms period. The spareFlag guard keeps
                    // it to one scheduling.
                    activity.timer.schedule(activity.timerTask, 0, 1000);
                    activity.pauseStartTime = System.currentTimeMillis();

                    long startTime = activity.pauseStartTime;
                    Date startDate = new Date(startTime);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    activity.startTime = sdf.format(startDate);

                    // markCode joins the user's uid with a generated id; case 12 copies it into
                    // the TrainResult.
                    activity.markCode = String.valueOf(SportsApp.getInstance().getSportUser().getUid()) + IdGenerator.generateId();

                    // Sends the training-start call off the main thread; its result is not fed
                    // back into this handler.
                    new SessionUploadTask(this).execute();
                } else {
                    activity.pauseStartTime = System.currentTimeMillis();
                }

                activity.videoView.setVideoPath(activity.videoPaths.get(activity.currentIndex));

                // 计次动作语音
                if (activity.actions.get(activity.currentIndex).getActionFlag() == 1) {
                    // Counted actions (actionFlag 1) announce repeatCount under the cishu key.
                    activity.actionParams.put("cishu", "" + activity.repeatCount);
                    activity.voicePlayer = new VoicePromptPlayer(activity, "female", "cishu", activity.actionParams, activity.planHandler, activity.videoDir);
                    activity.voicePlayer.play();

                }

                break;
            }

            case 12: {
                Intent intent = new Intent(activity, TrainCompleteActivity.class);

                TrainResult trainResults = new TrainResult();
                trainResults.setSessionId(activity.sportsApp.getSessionId());
                trainResults.setTrainId(activity.trainId);
                trainResults.setDuration(activity.elapsedSeconds);
                trainResults.setCalories(activity.calories);

                // Joins completedActions in order with commas, so items A, B and C become "A,B,C".
                // The single-item branch gives the same text as the loop, and an empty list gives
                // an empty string.
                StringBuffer strBuffer = new StringBuffer();
                if (activity.completedActions.size() != 0) {
                    if (activity.completedActions.size() == 1) {
                        strBuffer.append(activity.completedActions.get(0));
                    } else {
                        for (int s = 0; s < activity.completedActions.size(); s++) {
                            if (s == 0) {
                                strBuffer.append(activity.completedActions.get(0));
                            } else {
                                strBuffer.append("," + activity.completedActions.get(s));
                            }
                        }
                    }
                }

                trainResults.setActionList(strBuffer.toString());

                // Integer percentage of actions completed, truncated: 2 of 3 gives 66.
                int completion = activity.completedActions.size() * 100 / activity.actions.size();
                trainResults.setCompletion(completion);
                trainResults.setTrainName(activity.trainName);
                trainResults.setStartTime(activity.startTime);
                trainResults.setEndTime(activity.endTime);
                trainResults.setType(1);
                trainResults.setMarkCode(activity.markCode);
                trainResults.setPlatform("Android");
                intent.putExtra("TrainResultsInfo", trainResults);

                // train_actionList carries the count of completed actions, not the joined list.
                intent.putExtra("train_actionList", activity.completedActions.size());
                activity.startActivity(intent);

                // The timer is cancelled before finishing so timerTask stops being run after this
                // screen closes.
                if (activity.timer != null) {
                    activity.timer.cancel();
                }
                activity.finish();

                break;
            }

            case 300: {
                // Rest countdown: each 300 message takes one off stopProgress and shows it, for
                // example as 12s. When the count equals restOkDuration, the rest_ok prompt plays.
                activity.stopProgress--;
                activity.hintView.setText(activity.stopProgress + "s");

                if (activity.stopProgress == activity.restOkDuration) {
                    activity.actionParams.put("rest_ok", activity.videoDir + "/" + "female_rest_ok.wav");
                    activity.voicePlayer = new VoicePromptPlayer(activity, "female", "rest_ok", activity.actionParams, activity.planHandler, activity.videoDir);
                    activity.voicePlayer.play();
                }

                // At 0 the rest ends: stopped is cleared, the overlay is hidden and the four
                // controls become clickable again.
                if (activity.stopProgress == 0) {
                    activity.stopped = false;
                    activity.stopProgress = 0;
                    activity.videoContainer.setVisibility(View.GONE);
                    activity.previousButton.setClickable(true);
                    activity.nextButton.setClickable(true);
                    activity.playButton.setClickable(true);
                    activity.menuButton.setClickable(true);
                    activity.playButton.setImageResource(2130838112);

                    // Only a middle index (next opener) or the last index (last opener) is
                    // announced and reloaded. Index 0 fails both tests and gets neither here.
                    if (activity.currentIndex > 0 && activity.currentIndex < activity.actions.size() - 1) {
                        activity.actionParams.put("actionFirst", activity.videoDir + "/" + "female_next.wav");
                        // The spoken name file is the action's playName with its extension
                        // stripped, plus .wav.
                        activity.actionParams.put("actionName", activity.videoDir + "/" + VideoViewMainActivity.stripExtensionOf(activity, activity.actions.get(activity.currentIndex).getPlayName()) + ".wav");

                        if (activity.actions.get(activity.currentIndex).getActionFlag() == 1) {
                            activity.actionParams.put("actionNum", activity.actions.get(activity.currentIndex).getActionNum() + "");
                        } else {
                            // Timed actions speak actionNum times getTime, so actionNum 3 and time
                            // 20 give 60; counted actions speak actionNum itself.
                            activity.actionParams.put("actionNum", activity.actions.get(activity.currentIndex).getActionNum() * activity.actions.get(activity.currentIndex).getTime() + "");
                        }

                        activity.actionParams.put("actionFlag", activity.actions.get(activity.currentIndex).getActionFlag() + "");
                        activity.actionParams.put("321go", activity.videoDir + "/" + "female_321go.wav");

                        activity.voicePlayer = new VoicePromptPlayer(activity, "female", "start", activity.actionParams, activity.planHandler, activity.videoDir);
                        activity.voicePlayer.play();

                        activity.needsRestart = false;
                        activity.wasPlaying = true;
                        // Unlike cases 10 and 11, this marks the video as playing with no restart
                        // pending before the current path is loaded.
                        activity.progressOffset2 = activity.elapsedSeconds;
                        activity.videoView.setVideoPath(activity.videoPaths.get(activity.currentIndex));

                    } else if (activity.currentIndex == activity.actions.size() - 1) {
                        activity.actionParams.put("actionFirst", activity.videoDir + "/" + "female_last.wav");
                        activity.actionParams.put("actionName", activity.videoDir + "/" + VideoViewMainActivity.stripExtensionOf(activity, activity.actions.get(activity.currentIndex).getPlayName()) + ".wav");

                        if (activity.actions.get(activity.currentIndex).getActionFlag() == 1) {
                            activity.actionParams.put("actionNum", activity.actions.get(activity.currentIndex).getActionNum() + "");
                        } else {
                            activity.actionParams.put("actionNum", activity.actions.get(activity.currentIndex).getActionNum() * activity.actions.get(activity.currentIndex).getTime() + "");
                        }

                        activity.actionParams.put("actionFlag", activity.actions.get(activity.currentIndex).getActionFlag() + "");
                        activity.actionParams.put("321go", activity.videoDir + "/" + "female_321go.wav");

                        activity.voicePlayer = new VoicePromptPlayer(activity, "female", "start", activity.actionParams, activity.planHandler, activity.videoDir);
                        activity.voicePlayer.play();

                        activity.needsRestart = false;
                        activity.wasPlaying = true;
                        activity.progressOffset2 = activity.elapsedSeconds;
                        activity.videoView.setVideoPath(activity.videoPaths.get(activity.currentIndex));

                    }
                }

                break;
            }

            case 13: {
                // Marks rest mode; the 300 countdown clears this flag when it reaches 0.
                activity.stopped = true;
                break;
            }

            case 14: {
                // The dialog may be absent or already closed, so it is dismissed only while
                // showing.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }

                // msg.obj must hold a Boolean. uploadFlag becomes 1 on true and 0 on false, and it
                // is set before saveRecord runs below.
                boolean result = (Boolean) msg.obj;
                if (result) {
                    activity.uploadFlag = 1;
                    Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    activity.uploadFlag = 0;
                    Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
                }

                VideoViewMainActivity.saveRecord(activity, false);
                activity.finish();
                break;
            }
        }
    }
}
