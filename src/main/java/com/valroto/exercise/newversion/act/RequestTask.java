/*
 * Adapts the posts of SportCircleFindEventActivity to list rows, reading the activity's tabType
 * and post lists afresh on every call, so a tab switch needs only notifyDataSetChanged. Rows are
 * recycled through an EventViewHolder kept in each view's tag, and each bound row gets listeners
 * that open the author's post or toggle the vote for that post.
 */
package com.valroto.exercise.newversion.act;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroto.exercise.Paths;
import com.valroto.exercise.R;

import java.util.List;

import order.TopicPost;

/**
 * The topic list's rows: the posts of the shown tab (events for 1, hotEvents for 2), each with
 * its author, time, text, votes and a vote toggle.
 */
class RequestTask extends BaseAdapter {
	final SportCircleFindEventActivity activity;
	private final Context context;

	RequestTask(SportCircleFindEventActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * Picks the list on each call: tabType 1 gives events, and any other value gives hotEvents.
	 */
	private List<TopicPost> items() {
		return activity.tabType == 1 ? activity.events : activity.hotEvents;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return items() == null ? 0 : items().size();
	}

	@Override
	public Object getItem(int position) {
		return items().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventViewHolder holder;
		// Only a new row inflates the layout and looks up its views; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sport_circle_find_event_item, parent, false);
			holder = new EventViewHolder(activity);
			holder.avatar = (ImageView) convertView.findViewById(R.id.find_event_item_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.find_event_item_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.find_event_item_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.find_event_item_content);
			holder.countText = (TextView) convertView.findViewById(R.id.find_event_item_count);
			convertView.setTag(holder);
		} else {
			holder = (EventViewHolder) convertView.getTag();
		}
		// Every field is set again for a recycled row, so nothing from the post it showed before
		// stays visible.
		TopicPost item = items().get(position);
		activity.avatarLoader.loadImage(item.getImg(), holder.avatar, null);
		holder.nameText.setText(item.getName());
		holder.timeText.setText(Paths.formatPostTime(item.getInputTime()));
		holder.contentText.setText(item.getContent());
		holder.countText.setText(String.valueOf(item.getVoteCount()));
		holder.avatar.setOnClickListener(new OpenUserClickListener(activity, item));
		// The vote listener gets the post, its row position and that row's vote label view.
		convertView.findViewById(R.id.aci_vote_text).setOnClickListener(
				new VoteClickListener(activity, convertView.findViewById(R.id.find_event_item_vote_label), item, position));
		return convertView;
	}
}
