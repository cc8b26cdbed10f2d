/*
 * Runs off the main thread and checks every 100 ms until LocationSettings holds a latitude. It
 * gives up when the locating state drops to 0 or five seconds pass, and otherwise uploads the fix
 * and reloads the nearby list on this same thread. A timeout or a failed upload dismisses the
 * page's loading dialog by posting to the main looper.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Looper;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.login.LocationSettings;

import com.valroto.exercise.api.QueryResult;

/**
 * Waits up to five seconds for the first fix of the nearby page (while the page is shown), uploads
 * it as the user's location and loads the nearby list again from page 0, measured from there.
 */
class NearbyLocateThread extends Thread {
	final NearbyActivity page;

	NearbyLocateThread(NearbyActivity page) {
		this.page = page;
	}

	public void run() {
		long start = System.currentTimeMillis();
		StateActivity.startLocating();
		while (!located()) {
			// State 0 ends the wait at once, just as the time limit does: a thread started at t=0
			// gives up at the first check at or after t=5000 ms.
			if (StateActivity.getLocatingState() == 0 || System.currentTimeMillis() - start >= 5000L) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (page.loadingDialog != null && page.loadingDialog.isShowing()) {
							page.loadingDialog.dismiss();
						}
					}
				});
				return;
			}
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				return;
			}
		}
		StateActivity.stopLocating();
		try {
			QueryResult result = ApiClient.updateLocation(page.sportsApp.getSessionId(),
					LocationSettings.locationValue, LocationSettings.locationCode);
			// Only status 1 counts as an accepted upload. A null result or any other status leaves
			// the list as it is.
			if (result == null || result.getStatus() != 1) {
				dismissLoading();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			dismissLoading();
			return;
		}
		page.pageSize = 0;
		// This calls run() rather than start(), so the load happens on this thread, which is
		// already off the main thread. NearbyLoadThread posts its result to the main looper
		// itself, and pageSize 0 makes it replace the list.
		new NearbyLoadThread(page).run();
	}

	private void dismissLoading() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (page.loadingDialog != null && page.loadingDialog.isShowing()) {
					page.loadingDialog.dismiss();
				}
			}
		});
	}

	private boolean located() {
		String latitude = LocationSettings.locationValue;
		// Only the latitude is checked. "4.9E-324" is Double.toString of Double.MIN_VALUE, the
		// value NearbyLocationListener also treats as no fix.
		return latitude != null && latitude.length() > 0 && !"4.9E-324".equals(latitude);
	}
}
