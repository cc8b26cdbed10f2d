package com.valroto.exercise;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class RecordingState implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {
	/**
	 * isPlaying, recordSeconds and recordFile are static, so every instance shares them.
	 */
	public static boolean isPlaying ;
	//录音的状态
	int state = 0;
	public static int recordSeconds = 0;
	//回调监听
	PageChangeListener listener = null;
	public static File recordFile = null;
	// 录音时间起点
	long startTime = 0;
	//录音器
	MediaRecorder recorder = null;
	//播放器
	MediaPlayer player = null;


	private void setState(int state) {
		// The listener hears only real changes, so repeated stops send no duplicate callbacks.
		if (state != this.state) {
			this.state = state;
			notifyState(this.state);
		}

	}
	//改变播放状态
	private void notifyState(int state) {
		if (listener != null) {
			listener.onPageChanged(state);
		}
	}
	
	//播放出错
	private void notifyError(int error) {
		if (listener != null) {
			// Errors go out through onPageSelected: 1 for an IO or playback error, 2 for a
			// rejected data source.
			listener.onPageSelected(error);
		}
	}
	//播放音频
	public MediaPlayer play(Context context, String filePath) {
		// Stops any recording or playback first, so only one player is active.
		stopAll();
		isPlaying = true;
		player = new MediaPlayer();
		if (player != null) {
			try {
				//设置播放的音源
				player.setDataSource(filePath);
				player.setOnErrorListener(this);
				player.setOnCompletionListener(this);
			} catch (IllegalArgumentException e) {
				notifyError(2);
				player.release();
				player = null;
				isPlaying = false;
				return player;
			} catch (IOException e) {
				notifyError(1);
				player.release();
				player = null;
				isPlaying = false;
				return player;
			}

			// The player is returned with only its data source set; it is not prepared or started
			// here.
			startTime = System.currentTimeMillis();
		}
		return player;

	}

	public void stopRecording() {
		if (recorder != null) {
			//异常处理
			try {
				// 停止录音
				recorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
				// When stop throws, the recorder is released and the method returns early.
				recorder.release();
				recorder = null;
				setState(0);
				return;
			}
			//释放资源
			recorder.release();
			recorder = null;
			// 录音的时间，用时间差来算
			recordSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
			Log.i("ss", recordSeconds + "录制时间555555555555555555555555555");
			//状态
			setState(0);
		}
	}
	
    //停止播放
	public void stopPlaying() {
		if (player != null) {
			try {
				player.stop();
				player.release();
				player = null;
			} catch (Exception e) {
				player = null;
			}
			setState(0);

		}
	}
	//停止录音和播放
	public void stopAll() {
		stopRecording();
		stopPlaying();

	}
	//播放完成监听
	@Override
	public void onCompletion(MediaPlayer mp) {
		stopAll();
		isPlaying = false;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stopAll();
		notifyError(1);
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	/** The type given to the last startRecording; a voice message is sent with it. */
	public static int recordType = 0;

	/**
	 * Records from the microphone into /sdcard/Recording/<time><extension> until stopRecording.
	 */
	public void startRecording(int type, String extension, Context context) {
		stopAll();
		recordType = type;
		File dir = new File("/sdcard/Recording");
		dir.mkdirs();
		recordFile = new File(dir, System.currentTimeMillis() + extension);
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(recordFile.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
			return;
		}
		startTime = System.currentTimeMillis();
		setState(1);
	}

	/** Seconds of the last recording. */
	public int getRecordLength() {
		return recordSeconds;
	}

	/** A player with its data source set, not yet prepared; null when the file can't be read. */
	public MediaPlayer createPlayer(Context context, String filePath) {
		return play(context, filePath);
	}

	public void release() {
		stopAll();
	}

	/** Drops the last recording: its file and its length. */
	public void deleteRecording() {
		stopAll();
		if (recordFile != null) {
			recordFile.delete();
			recordFile = null;
		}
		recordSeconds = 0;
	}

	/** Plays the last recording from its start; null when it can't be played. */
	public MediaPlayer startPlayback(Context context) {
		MediaPlayer mediaPlayer = play(context, recordFile.getAbsolutePath());
		if (mediaPlayer != null) {
			try {
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (IOException e) {
				stopAll();
				notifyError(1);
				return null;
			}
		}
		return mediaPlayer;
	}
}
