/*
 * Speaks a sequence of short voice clips chosen by type and a params map, through one MediaPlayer
 * that the three listener classes reach by package access. play() clears and rebuilds the
 * playlist, prepares the first clip and attaches the listeners. The prepared listener starts
 * playback unless paused is set. The completion listener plays each following clip, then releases
 * the player and messages the handler.
 */
package com.valroto.exercise.newversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Handler;

import cn.solvodor.indroidsync.SportsApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoicePromptPlayer {
	List playlist;
	private Context context;
	private AssetManager assets;
	private AssetFileDescriptor fileDescriptor;
	int currentIndex = 0;
	Handler handler;
	private String gender;
	public String type;
	MediaPlayer mediaPlayer;
	private Map params;
	private String basePath;
	private SharedPreferences preferences;
	boolean paused;

	public VoicePromptPlayer(Context context, String gender, String type,
			Map params, Handler handler, String basePath) {
		this.gender = gender;
		this.type = type;
		this.params = params;
		playlist = new ArrayList();
		mediaPlayer = new MediaPlayer();
		this.context = context;
		assets = context.getAssets();
		this.handler = handler;
		this.basePath = basePath;
		preferences = context.getSharedPreferences("sports"
						+ SportsApp.getInstance().getSportUser().getUid(), Context.MODE_PRIVATE);
		paused = false;
	}

	final void playClip(String clipFileName) {
		try {
			// A name containing basePath is played as a file path. Any other name becomes the
			// asset gender + "_" + name + ".wav", so "group" with gender "female" opens
			// "female_group.wav".
			if (clipFileName.contains(basePath)) {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(clipFileName);
				mediaPlayer.prepareAsync();
			} else {// 本地asset中的路径
				if (gender.equals("male")) {
					fileDescriptor = assets
							.openFd(gender + "_" + clipFileName + ".wav");
				} else {
					fileDescriptor = assets
							.openFd(gender + "_" + clipFileName + ".wav");
				}
				mediaPlayer.reset();
				mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
						fileDescriptor.getStartOffset(),
						fileDescriptor.getLength());
				// MediaPlayer does not need the descriptor once setDataSource returns, so it can
				// be closed before prepareAsync().
				fileDescriptor.close();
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
		// Entries are appended, and types not matched below add nothing. For "start" with
		// actionNum "15" and actionFlag not "1", the list is actionFirst, actionName, "1",
		// "group", "10", "5", "miao", 321go.
		if (type.equals("start")) {
			playlist.add((String) params.get("actionFirst"));
			playlist.add((String) params.get("actionName"));
			if ("1".equals(params.get("actionFlag"))) {
				playlist.add("1");
				playlist.add("group");
				addNumber((String) params.get("actionNum"));
				playlist.add("time");
			} else {
				playlist.add("1");
				playlist.add("group");
				addNumber((String) params.get("actionNum"));
				playlist.add("miao");
			}
			playlist.add((String) params.get("321go"));
		}
		// 训练完成
		if (type.equals("end")) {
			playlist.add((String) params.get("female_complete"));
		}
		// 次数播报
		if (type.equals("cishu")) {
			addNumber((String) params.get("cishu"));
		}
		// 中途坚持
		if (type.equals("jianchi")) {
			playlist.add((String) params.get("54321go"));
			playlist.add((String) params.get("54321"));
		}
		if (type.equals("other")) {
			playlist.add((String) params.get("female_other"));
		}

		if (type.equals("rest_ok")) {
			playlist.add((String) params.get("rest_ok"));
		}
		// For sleepTime "30" this adds rest_little, rest, "30", "miao".
		if(type.equals("sleepTime")){
			playlist.add((String) params.get("rest_little"));
			playlist.add((String) params.get("rest"));
			addNumber((String) params.get("sleepTime"));
			playlist.add("miao");
		}

	}

	public void play() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		// Clearing first matters because buildQueue() only appends; without it, a restart from the
		// error listener would queue earlier clips again.
		playlist.clear();
		buildQueue();
		currentIndex = 0;
		playClip(playlist.get(0).toString());
		mediaPlayer.setOnPreparedListener(new VoicePromptPreparedListener(this));
		mediaPlayer.setOnCompletionListener(new VoicePromptCompletionListener(
				this));
		mediaPlayer.setOnErrorListener(new VoicePromptErrorListener(this));
	}

	// 把数字拆成逐位播报的片段，如：28拆为20/8，120拆为100/20
	public void addNumber(String number) {
		// Non-digit input makes Integer.parseInt throw NumberFormatException, which is not caught
		// here.
		char[] chars = number.toCharArray();
		int length = chars.length;
		// 如果是10,20,300等整数，或者只有个位数
		if (Integer.parseInt(number) % (Math.pow(10, length - 1)) == 0
				|| length == 1) {
			playlist.add(number);
		} else {
			// Each digit becomes its place value, so "102" yields "100", "0", "2". In numbers of
			// three or more digits, a 1 in the tens place becomes "10-2", so "115" yields "100",
			// "10-2", "5".
			for (int i = 0; i < length; i++) {
				if (length > 2
						&& Integer.parseInt(String.valueOf(chars[i])) == 1
						&& i == length - 2) {// 十位为1
					playlist.add("10-2");
				} else if (length > 2
						&& Integer.parseInt(String.valueOf(chars[i])) == 0
						&& Integer.parseInt(number) % 10 == 0) {// 末位为0时跳过0
					continue;
				} else if (length > 2
						&& Integer.parseInt(String.valueOf(chars[i])) == 0
						&& Integer.parseInt(number) % 10 != 0) {// 100以上的数字比如102
					playlist.add("0");
				} else {
					playlist.add(String.valueOf(Integer.parseInt(String
							.valueOf(chars[i])) * (int) Math.pow(10, (length - i - 1))));
				}
			}
		}
	}

	public void release() {
		// Afterwards the field is null, and the next play() creates a new MediaPlayer.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			// The flag stops VoicePromptPreparedListener from starting a clip that finishes
			// preparing while paused. A call during preparation, when isPlaying() is false, leaves
			// paused false.
			paused = true;
			mediaPlayer.pause();
		}
	}

	public void resume() {
		if (mediaPlayer != null) {
			// Clearing paused lets later prepared clips start automatically again.
			paused = false;
			mediaPlayer.start();
		}
	}
}
