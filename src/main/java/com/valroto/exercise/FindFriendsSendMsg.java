package com.valroto.exercise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.FindRecord;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.publish.BitmapCache;
import com.valroto.exercise.publish.PhotoSaver;
import com.valroto.exercise.publish.PublishPhotos;

import model.ActivityItem;
import model.UserInfo;

/**
 * Writes a post: its text, up to four photos (picked, turned upright and kept in BitmapCache's
 * folder) and friends to mention, who go in front of the text as #name#. Opened from a topic page,
 * the topic's title leads the text.
 */
public class FindFriendsSendMsg extends Activity {
	static final int PICK_PHOTO = 1;

	final String tag = "FindFriendsSendMsg";
	SportsApp sportsApp;
	SportsApp app;
	final List<UserInfo> friends = new ArrayList<UserInfo>();
	final List<UserInfo> groups = friends;
	final List<String> friendNames = new ArrayList<String>();
	final Map<Integer, String> selectedPaths = new HashMap<Integer, String>();
	final List<ActivityItem> feedItems = new ArrayList<ActivityItem>();
	final FriendsMessageHandler handler = new FriendsMessageHandler(this);
	PhotoGridAdapter photoAdapter;
	FriendSelectAdapter friendAdapter;
	int itemWidth;
	EditText contentEdit;
	String titleName;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_send_activity);
		sportsApp = app = (SportsApp) getApplication();
		titleName = getIntent().getStringExtra("title_name");
		itemWidth = getResources().getDisplayMetrics().widthPixels / 3;
		contentEdit = (EditText) findViewById(R.id.find_send_content);
		if (titleName != null)
			contentEdit.setText("#" + titleName + "# ");
		PublishPhotos.paths.clear();
		PublishPhotos.bitmaps.clear();
		PublishPhotos.index = 0;
		GridView photoGrid = (GridView) findViewById(R.id.find_send_photos);
		photoAdapter = new PhotoGridAdapter(this, this);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == PublishPhotos.bitmaps.size())
					startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PHOTO);
			}
		});
		GridView friendGrid = (GridView) findViewById(R.id.find_send_friends);
		friendAdapter = new FriendSelectAdapter(this, this);
		friendGrid.setAdapter(friendAdapter);
		findViewById(R.id.find_send_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		new FetchFriendsTask(this) {
			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				friendAdapter.notifyDataSetChanged();
			}
		}.execute(new Void[0]);
		new FetchNoticesTask(this).execute(new Void[0]);
		new FetchMessagesTask(this).execute(new Void[0]);
	}

	/** A picked photo joins the post (while it has fewer than four) and is decoded off the UI thread. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null
				&& PublishPhotos.paths.size() < 4) {
			PublishPhotos.paths.add(data.getData().getPath());
			photoAdapter.refresh();
		}
	}

	/** Mentions first, then the text; the photos go as the paths they are kept under. */
	void send() {
		StringBuilder content = new StringBuilder();
		for (Map.Entry<Integer, String> friend : selectedPaths.entrySet())
			content.append(friendNames.get(friend.getKey()));
		content.append(contentEdit.getText().toString());
		ArrayList<String> images = new ArrayList<String>();
		for (String path : PublishPhotos.paths)
			images.add(BitmapCache.NEW_BM_DIR + PhotoSaver.nameOf(path) + ".JPEG");
		progressDialog = ProgressDialog.show(this, null, getString(R.string.user_requesting), true, true);
		new PublishTask(content.toString(), images).execute();
	}

	/** Publishes the post off the UI thread and hands the result back on it. */
	private class PublishTask extends Thread {
		private final String content;
		private final ArrayList<String> images;

		PublishTask(String content, ArrayList<String> images) {
			this.content = content;
			this.images = images;
		}

		void execute() {
			start();
		}

		@Override
		public void run() {
			FindRecord result = null;
			try {
				result = ApiClient.publishFind(sportsApp.getSessionId(), content, titleName == null ? "" : titleName, images, "", "", "", "");
			} catch (ServerException e) {
				e.printStackTrace();
			}
			handler.post(new ShowFriendRunnable(FindFriendsSendMsg.this, result));
		}
	}

	/** The post's result: on success the feed reloads (its handler's 115) and the screen closes. */
	void selectFriend(int position, FindRecord result) {
		progressDialog.dismiss();
		if (result == null || result.flag != 0) {
			Toast.makeText(this, R.string.post_fabu_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, R.string.post_fabu_sucess, Toast.LENGTH_SHORT).show();
		if (sportsApp.getFindHandler() != null)
			sportsApp.getFindHandler().sendEmptyMessage(115);
		finish();
	}
}
