/*
 * Adapter that shows invite users from a list it keeps by reference, one row per user with an
 * avatar and a relative time. getView reuses rows through InviteViewHolder and picks a default
 * avatar background by sex. It then asks the image loader for the avatar URL and attaches a
 * UserItemClickListener bound to that row's user. Because the list is not copied, changes made
 * elsewhere appear here once the adapter is notified.
 */
package com.valroto.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import model.SportUserInfo;
import com.valroto.exercise.util.RoundedImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

class InviteUserAdapter extends BaseAdapter {
	final InviteSportsActivity activity;
	private ArrayList users = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	private int selectedIndex = -1;
	private int checkedIndex = -1;
	private ImageLoader imageLoader = null;
	
	public InviteUserAdapter(InviteSportsActivity activity, ArrayList users,
			Context context) {
		this.activity = activity;
		this.context = context;
		this.users = users;
		this.inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
		this.imageLoader = new ImageLoader(this.context);
	}

	public SportUserInfo getUser(int position) {
		return (SportUserInfo) this.users.get(position);
	}

	@Override
	public int getCount() {
		return this.users.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike getItem, this checks the position and returns 0 when the list is null or the
		// index is past the end.
		if ((this.users != null) && (position < this.users.size())) {
			return ((SportUserInfo) this.users.get(position)).getId();
		}
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.e("PrivateMessageMyAdapter adatpter", "adatpter getView" + position);
		/*
		 * 声明ViewHolder
		 */
		InviteViewHolder vh = null;
		// Only a new row is inflated and has its views looked up; recycled rows reuse the views
		// cached in the holder tag.
		if (convertView == null) {
			vh = new InviteViewHolder(this);
			convertView = (RelativeLayout) this.inflater.inflate(
					R.layout.item_invite_list, null);
			vh.avatar = (RoundedImage) convertView.findViewById(R.id.iv_avatar);
			vh.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(vh);
		} else {
			vh = (InviteViewHolder) convertView.getTag();
		}
		SportsApp.getInstance().getSportUser();
		final SportUserInfo inviteUser = ((SportUserInfo) this.users.get(position));
		// The recycled row's old picture is cleared first so the previous user's avatar is not
		// shown before the new one is displayed.
		vh.avatar.setImageDrawable(null);
		Log.i("inviteUser.getSex()", inviteUser.getSex() + "");
		vh.avatar.setBackgroundResource(inviteUser.getSex() == 1 ? R.drawable.men_mr_head
				: R.drawable.women_mr_head);
		this.imageLoader.display(inviteUser.getAvatarUrl(), vh.avatar, null);

		// Timestamps are in seconds, hence the multiplication by 1000. Up to one minute shows the
		// recent text, and up to an hour shows whole minutes; for example, 150000 ms gives
		// 150000/1000/60 = 2. Older entries show the formatted date and time.
		long timeDifference = System.currentTimeMillis() - inviteUser.getTimestamp() * 1000L;
		if (timeDifference <= 60000L) {
			vh.timeText.setText(this.activity.getString(R.string.time_recent));
		} else if (timeDifference <= 3600000L) {
			int minute = (int) (timeDifference / 1000L / 60L);
			vh.timeText.setText(minute
					+ this.activity.getString(R.string.minutes_ago));
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			vh.timeText.setText(sdf.format(Long.valueOf(inviteUser
					.getTimestamp() * 1000L)));
		}
		// A new listener on every bind keeps the click tied to the user this recycled row now
		// shows.
		convertView.setOnClickListener(new UserItemClickListener(this, inviteUser));
		return convertView;
	}

}
