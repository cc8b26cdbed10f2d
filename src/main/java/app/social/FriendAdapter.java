/*
 * Shows the friend list with an avatar, name, sport stats and follow button per row, and owns the
 * state the follow flow shares. Each bind attaches a fresh AddClickListener to the button and a
 * PedometerOpenListener to the row. The button carries a FollowTag with the friend's user id,
 * status and position. The adapter also holds the progress dialog, its message text, the
 * ResultHandler, and the pending view, type and position that the listener writes and the handler
 * reads once a request ends.
 */
package app.social;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.FollowTag;
import com.valroto.exercise.ImageLoader;
import com.valroto.exercise.R;
import com.valroto.exercise.pedometer.ImageLoaderBuilder;
import com.valroto.exercise.util.RoundedImage;

import app.image.ResourceImageWorker;

import order.FriendInfo;
import order.SportRecord;

import java.util.ArrayList;

public class FriendAdapter extends BaseAdapter {
	Context context = null;
	ArrayList friends = null;
	private ImageLoader imageFetcher = null;
	/**
	 * Holds the holder of the row bound most recently, not one per position.
	 */
	FriendHolder holder = null;
	private LayoutInflater inflater = null;
	Dialog progressDialog = null;
	TextView progressText = null;
	ResultHandler handler = null;
	SportsApp app;
	private final int ACTION_ADD = 0;
	private final int ACTION_REMOVE = 1;
	/**
	 * Set by AddClickListener on each tap and read by AddFriendThread and ResultHandler; only the
	 * latest tap is kept.
	 */
	int pendingPosition;
	int pendingType;
	View pendingView;
	private ImageLoaderBuilder pedometerHelper;
	private ResourceImageWorker imageLoader;

	public FriendAdapter(Context context, ArrayList frideninfo, SportsApp app) {

		this.context = context;
		this.app = app;
		friends = frideninfo;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageFetcher = new ImageLoader(context);
		imageFetcher.setLoadMode(1);
		handler = new ResultHandler(this);
		// One dialog is built up front and reused for every follow request; its message is changed
		// per tap through progressText.
		progressDialog = new Dialog(context, R.style.ProgressDialog);
		View view = inflater.inflate(R.layout.progress_dialog, null);
		progressText = (TextView) view
				.findViewById(R.id.pd_dialog_message_text);
		// The width is 80% of the screen width, e.g. 1080 px gives 864.
		view.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
		progressDialog.setContentView(view);
		progressDialog.setCanceledOnTouchOutside(false);
		pedometerHelper = new ImageLoaderBuilder(context, 0, 0);
		imageLoader = pedometerHelper.getImageWorker();
	}

	@Override
	public int getCount() {

		return friends.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new FriendHolder(this);
			convertView = inflater.inflate(R.layout.item_friend, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_friend_name);
			holder.avatar = (RoundedImage) convertView
					.findViewById(R.id.item_friend_avatar);
			holder.statsView = (TextView) convertView
					.findViewById(R.id.item_friend_stats);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.item_friend_action);
			convertView.setTag(holder);
		} else {

			holder = (FriendHolder) convertView.getTag();

		}

		// Clearing the drawable first stops a recycled row from showing the previous friend's
		// avatar.
		holder.avatar.setImageDrawable(null);

		// A placeholder background by sex (1 male, 2 female) is set only when the avatar URL is
		// non-empty.
		if ((((FriendInfo) friends.get(position)).getAvatarUrl() != null)
				&& (!"".equals(((FriendInfo) friends.get(position)).getAvatarUrl()))) {
			if (((FriendInfo) friends.get(position)).getSex() == 1)
				holder.avatar.setBackgroundResource(R.drawable.avatars_male);
			else if (((FriendInfo) friends.get(position)).getSex() == 2) {
				holder.avatar.setBackgroundResource(R.drawable.avatars_female);
			}
			// the bare server address stands for "no avatar"
			if (!"http://app-server.example".equals(((FriendInfo) friends
					.get(position)).getAvatarUrl())) {
				imageLoader.loadImage(((FriendInfo) friends.get(position)).getAvatarUrl(),
						holder.avatar, null, null, false);
			}
		}
		holder.nameView.setText(((FriendInfo) friends.get(position)).getName());
		SportRecord record = ((FriendInfo) friends.get(position)).getSportRecord();
		if ((record != null) && (!"".equals(record))) {
			// Shows the day count and total kilometres, e.g. 12 days and 80 km give "运动第12天
			// 总公里数80km".
			holder.statsView.setText("运动第" + record.getDays() + "天   总公里数"
					+ record.getTotalKm() + "km");
		} else {
			// Cleared so a recycled row keeps no stale stats.
			holder.statsView.setText("");
		}

		// Visibility is reset on each bind because a reused row may have had the button hidden for
		// the current user's own entry.
		holder.actionButton.setVisibility(View.VISIBLE);
		if (((FriendInfo) friends.get(position)).getName().toString()
				.equals(SportsApp.getInstance().getSportUser().getUserName()))
			holder.actionButton.setVisibility(View.GONE);
		// Status 1 (following) shows the friend label and tags status 1; any other status shows
		// the add label and tags status 2, which AddClickListener treats as not followed.
		if (((FriendInfo) friends.get(position)).getFollowStatus() == 1) {
			holder.actionButton.setBackgroundResource(R.drawable.add_friend_btn);
			holder.actionButton.setText(R.string.friend);
			FollowTag followTag = new FollowTag(
					((FriendInfo) friends.get(position)).getUserId(), 1, context.getResources()
							.getString(R.string.add), position);
			holder.actionButton.setTag(followTag);
			holder.actionButton.setEnabled(true);
		} else {
			holder.actionButton.setBackgroundResource(R.drawable.add_friend_btn_selector);
			holder.actionButton.setText(R.string.add);
			FollowTag followTag = new FollowTag(
					((FriendInfo) friends.get(position)).getUserId(), 2, context.getResources()
							.getString(R.string.friend), position);
			holder.actionButton.setTag(followTag);
			followTag.position = position;
			holder.actionButton.setEnabled(true);
		}
		
		// New listeners are attached on each bind so a recycled row's button acts on its current
		// position.
		holder.actionButton.setOnClickListener(new AddClickListener(this,position));
		convertView.setOnClickListener(new PedometerOpenListener(this));

		return convertView;
	}

}
