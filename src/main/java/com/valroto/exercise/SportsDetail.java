/*
 * Binds to WatchService in onCreate and unbinds in onDestroy, so the binding lasts for the life of
 * the screen. The connection, sync callback and handler are each given this activity and reach its
 * view fields and service. The service field is never set in this class; onDestroy clears the sync
 * listener only when it is set.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.valroto.exercise.api.SyncListener;
import com.valroto.exercise.api.WatchService;

/**
 * Shows what the watch reports while this screen is bound to WatchService: the sport type (as the
 * header's colour) and its date, the timer, the steps and the calories.
 */
public class SportsDetail extends Activity {
	/** Header backgrounds by the watch's sport type. */
	final int[] backgrounds = { R.drawable.watch_type_0, R.drawable.watch_type_1, R.drawable.watch_type_2,
			R.drawable.watch_type_3, R.drawable.watch_type_4, R.drawable.watch_type_5, R.drawable.watch_type_6,
			R.drawable.watch_type_7 };
	View headerView;
	TextView dateText;
	TextView dateLabel;
	TextView dateSubtitle;
	TextView itemNameText;
	TextView itemValueText;
	TextView itemDescText;
	WatchService service;
	/**
	 * Built with the activity, so the handler, callback and connection all exist before
	 * bindService runs in onCreate.
	 */
	final Handler handler = new SportsDetailHandler(this);
	final SyncListener callback = new SportsDetailCallback(this);
	private final ServiceConnection connection = new SportsDetailServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sports_detail);
		headerView = findViewById(R.id.sports_detail_header);
		dateText = (TextView) findViewById(R.id.sports_detail_date);
		dateLabel = (TextView) findViewById(R.id.sports_detail_date_label);
		dateSubtitle = (TextView) findViewById(R.id.sports_detail_date_subtitle);
		itemNameText = (TextView) findViewById(R.id.sports_detail_timer);
		itemValueText = (TextView) findViewById(R.id.sports_detail_steps);
		itemDescText = (TextView) findViewById(R.id.sports_detail_calories);
		// BIND_AUTO_CREATE creates the service if it is not running. Binding is asynchronous, so
		// service is still null when this returns.
		bindService(new Intent(this, WatchService.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		// service can still be null here if the screen closes before it is set. The listener is
		// cleared while the binding is still live.
		if (service != null)
			service.clearSyncListener();
		unbindService(connection);
		super.onDestroy();
	}
}
