/*
 * An activity that toggles a watch device search with one button, which flips the searching flag,
 * switches its own label, starts or stops a looping loading animation and sends the new state to
 * the bound WatchService. onCreate binds the service, wires the button and starts a daemon Timer
 * that runs PollTimerTask at once and then every 2000 ms. onDestroy cancels the timer and task,
 * drops any queued clickResetTask and unbinds. The static instance lets reset() put the screen
 * back to idle from outside the activity.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.valroto.exercise.api.SearchCallback;
import com.valroto.exercise.api.WatchService;
import com.norriro.agent.sdk.android.YDAgent;
import analytics.Analytics;

import java.util.Timer;
import java.util.TimerTask;

public class SreachDevice extends Activity implements View.OnClickListener {

	private ImageView loadingImage;
	private Button toggleButton;
	/**
	 * Assigned in onCreate; reset() acts on it only when it is non-null.
	 */
	private static SreachDevice instance;

	WatchService watchService;
	boolean searching = false;
	/**
	 * Set true after every accepted toggle; while it is true, onClick ignores the toggle button.
	 */
	boolean clickLocked = false;

	private Timer timer;
	private TimerTask timerTask;

	/**
	 * Clears searching, restores the search label and stops the animation, but sends nothing to
	 * the service; it does nothing before the first onCreate.
	 */
	public static void reset() {
		if (instance != null) {
			instance.searching = false;
			instance.toggleButton.setText(instance.getResources().getText(R.string.watch_search_device));
			instance.setAnimating(instance.searching);
		}
	}

	/**
	 * The same object must reach both bindService in onCreate and unbindService in onDestroy.
	 */
	private ServiceConnection serviceConnection = new DeviceServiceConnection(
			this);

	SearchCallback watchCallback = new DeviceSearchCallback(this);
	Handler handler = new ClickResetHandler(this);

	/**
	 * Loads a fresh animation on every call; true repeats it forever on loadingImage, and false
	 * clears whatever animation the image holds.
	 */
	final void setAnimating(Boolean isAnimating) {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.animate_loading);
		if (isAnimating) {
			animation.setRepeatCount(Animation.INFINITE);
			loadingImage.startAnimation(animation);
		} else {
			loadingImage.clearAnimation();
		}
	}

	private Runnable clickResetTask = new ClickResetRunnable(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchToggleBtn:
			// ignore clicks until the reset task unlocks the button
			if (clickLocked)
				break;
			if (searching) {
				searching = false;
				toggleButton.setText(getResources().getText(R.string.watch_search_device));
				setAnimating(searching);
			} else {
				searching = true;
				toggleButton.setText(getResources().getText(R.string.watch_searching_devive));
				setAnimating(searching);
			}
			// While watchService is still null, the command is skipped but the screen still
			// changes state.
			if (watchService != null)
				watchService.sendSearchCommand(searching);
			clickLocked = true;
			// Removing before posting keeps at most one unlock queued, so the lock lasts 1000 ms
			// from the latest accepted click.
			handler.removeCallbacks(clickResetTask);
			handler.postDelayed(clickResetTask, 1000);
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Before Honeycomb the title bar is removed instead; requestFeature has to come before
		// setContentView, or it throws.
		final boolean enablePostHC = CompatUtil.isPostHoneycomb();
		if (!enablePostHC) {
			getWindow().setUiOptions(0);
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.apty_search_device);
		instance = this;
		this.bindService(new Intent(this, WatchService.class),
				serviceConnection, Context.BIND_AUTO_CREATE);
		toggleButton = (Button) findViewById(R.id.searchToggleBtn);
		toggleButton.setOnClickListener(this);
		loadingImage = (ImageView) findViewById(R.id.loadingImage);
		if (enablePostHC) {
			getActionBar().setDisplayShowHomeEnabled(false);
			getActionBar().setDisplayShowTitleEnabled(false);
			CompatUtil.applyActionBarLayout(getActionBar(), true);
			CompatUtil.applyActionBarStyle(getActionBar(), true);
		}
		timerTask = new PollTimerTask(this);
		// Timer(true) uses a daemon thread, so the poll task runs off the UI thread.
		timer = new Timer(true);
		timer.schedule(timerTask, 0, 2000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both timer and task are cancelled, and the queued unlock is dropped, so neither runs
		// after the screen is gone; the watch service is let go.
		if (timerTask != null)
			timerTask.cancel();
		if (timer != null)
			timer.cancel();
		handler.removeCallbacks(clickResetTask);
		unbindService(serviceConnection);
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd("SreachDevice");
		Analytics.onPause(this);
		YDAgent.appAgent().onPageEnd("SreachDevice");
		YDAgent.appAgent().onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart("SreachDevice");
		Analytics.onResume(this);
		YDAgent.appAgent().onPageStart("SreachDevice");
		YDAgent.appAgent().onResume(this);
	}

}
