/*
 * Builds feed rows from items, one per post, while activityItems supplies only the topic titles
 * that decide which leading #tag# text becomes a link. Each row's listeners get this adapter and
 * the row position, and read items, the dialogs and the callbacks through it; moreDialog and
 * confirmDialog are fields so those listeners close the dialog shown last. readTitles must have
 * run before tags are matched, and bindContent runs it again whenever the title count and the
 * activity list size differ. Comments and replies go out through sendMessage, which shows a
 * progress dialog and starts a SubmitPostTask.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.model.UserDetail;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.util.RoundedImage;

import model.ActivityItem;
import order.CommentListener;

/**
 * The rows of a feed: author, follow button, text with #topic# links (folded at 100 characters),
 * up to four photos, like, comment and share, and a "more" dialog to delete one's own post or, for
 * an admin, to delete, remove or pin any post with a notice to its author.
 */
public class CopyFindOtherMoreAdapter extends BaseAdapter {
	/** Told the id of a post once the server has deleted it. */
	public interface DeleteListener {
		void onItemDeleted(String id);
	}

	final Context context;
	/**
	 * The posts, one row each, in list order; getCount and getItem read only this list.
	 */
	final List<CommentListener> items;
	final List<ActivityItem> activityItems;
	/**
	 * Parallel to activityIds: the title at an index belongs to the id at the same index, both in
	 * activity list order.
	 */
	final List<String> titles = new ArrayList<String>();
	final List<Integer> activityIds = new ArrayList<Integer>();
	final List<Integer> tagIndexes = new ArrayList<Integer>();
	final List<Integer> tagLengths = new ArrayList<Integer>();
	final SportsApp app;
	final SportsApp appManager;
	final SportsApp user;
	final UserDetail userInfo;
	final int type;
	final int toFlag;
	final Animation fadeAnimation = new AlphaAnimation(1f, 0f);
	final Drawable likedDrawable;
	final Drawable unlikedDrawable;
	final FindMessageHandler2 handler = new FindMessageHandler2(this);
	/**
	 * Holder of the row last bound at position 0.
	 */
	ViewHolder3 header;
	Dialog moreDialog;
	Dialog confirmDialog;
	ProgressDialog progressDialog;
	DeleteListener deleteListener;
	DetailsCallback detailsCallback;
	String selectedTime = "1";
	String activityTime;
	boolean isPlaying = false;
	/** The screen that hosts the rows when it hands itself in (the profile page does). */
	Context host;

	public CopyFindOtherMoreAdapter(Context context, List<ActivityItem> activityItems, List<CommentListener> items, SportsApp app,
			int type, int toFlag) {
		this.context = context;
		this.activityItems = activityItems;
		this.items = items;
		// All three SportsApp fields point at the same app object.
		this.app = appManager = user = app;
		this.userInfo = app.getSportUser();
		this.type = type;
		this.toFlag = toFlag;
		// The fade goes from opaque to transparent over one second.
		fadeAnimation.setDuration(1000);
		likedDrawable = context.getResources().getDrawable(R.drawable.find_like_active);
		unlikedDrawable = context.getResources().getDrawable(R.drawable.find_like);
		// setCompoundDrawables draws with these bounds, so without them the like icons would have
		// no size and not show; 32 by 32 is the size used.
		likedDrawable.setBounds(0, 0, 32, 32);
		unlikedDrawable.setBounds(0, 0, 32, 32);
		// Titles are read once at construction so tags can match from the first bind.
		refresh();
	}

	public void setDetailsCallback(DetailsCallback callback) {
		detailsCallback = callback;
	}

	public DetailsCallback getDetailsCallback() {
		return detailsCallback;
	}

	public void setDeleteListener(DeleteListener listener) {
		deleteListener = listener;
	}

	public Context getCachedView() {
		return host;
	}

	public void setHost(Context host) {
		this.host = host;
	}

	/** Re-reads the topic titles from the activity list and redraws. */
	public void refresh() {
		readTitles();
		notifyDataSetChanged();
	}

	/** The topic titles and ids, in the order of the activity list, which may arrive after the posts. */
	private void readTitles() {
		titles.clear();
		activityIds.clear();
		for (ActivityItem item : activityItems) {
			titles.add(item.title);
			activityIds.add(item.id);
		}
	}

	int indexOfTag(String tag) {
		// Every '#' is stripped before the lookup, so "#Run#" looks up "Run"; an unknown title
		// gives -1.
		return titles.indexOf(tag.replace("#", ""));
	}

	void showProgress(String message) {
		// Indeterminate and cancelable with back; each call replaces the dialog the field holds.
		progressDialog = ProgressDialog.show(context, null, message, true, true);
	}

	/**
	 * Sends a comment (file null) or a voice comment on the post findId; with a user name it is a
	 * reply to that user.
	 */
	public void sendMessage(int position, String userName, String findId, String userId, String text, String file, String length) {
		showProgress(context.getString(R.string.user_requesting));
		// A null file or length is sent as an empty string; userName goes in both as the reply
		// target and as a later argument.
		new SubmitPostTask(this, text, userName, file == null ? "" : file, length == null ? "" : length, findId, userName, position)
				.execute();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder3 holder;
		// Views are looked up once per inflated row and kept in its holder tag; recycled rows
		// reuse them.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.find_item, parent, false);
			holder = new ViewHolder3(this);
			holder.avatarImage = (RoundedImage) convertView.findViewById(R.id.find_item_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.find_item_name);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.find_item_top);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.find_item_time);
			holder.followButton = (android.widget.Button) convertView.findViewById(R.id.usercenter_friend_gz);
			holder.contentView = (TextView) convertView.findViewById(R.id.find_item_content);
			holder.statusView = (TextView) convertView.findViewById(R.id.find_item_expand);
			holder.timeView = (TextView) convertView.findViewById(R.id.find_item_plus);
			holder.photo1 = (ImageView) convertView.findViewById(R.id.find_item_photo1);
			holder.photo2 = (ImageView) convertView.findViewById(R.id.find_item_photo2);
			holder.photo3 = (ImageView) convertView.findViewById(R.id.find_item_photo3);
			holder.photo4 = (ImageView) convertView.findViewById(R.id.find_item_photo4);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.find_item_more);
			holder.likeCountView = (TextView) convertView.findViewById(R.id.usercenter_friend_dz);
			holder.commentCountView = (TextView) convertView.findViewById(R.id.find_item_comment);
			holder.shareCountView = (TextView) convertView.findViewById(R.id.find_item_share);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder3) convertView.getTag();
		}
		// Reset on every bind of the first row, so header follows whichever view shows it now.
		if (position == 0)
			header = holder;
		CommentListener item = items.get(position);
		// A fresh loader is made per bind and serves the avatar and all photos of this row.
		ImageLoader loader = new ImageLoader(context);
		loader.loadImage(item.getImg(), holder.avatarImage, null);
		holder.avatarImage.setOnClickListener(new PersonalPageClickListener(this, item.getUid()));
		holder.nameView.setText(item.getName());
		// The badge shows only for posts of type 2.
		holder.badgeView.setVisibility(item.getType() == 2 ? View.VISIBLE : View.GONE);
		holder.subtitleView.setText(Paths.formatPostTime(item.getInputTime()));
		// A post is the user's own only when a user is signed in and the post's uid matches
		// theirs.
		boolean mine = userInfo != null && item.getUid() == userInfo.getUserId();
		// Following is offered only on others' posts, and not when they already count as fans or
		// the follow state is "1".
		holder.followButton.setVisibility(mine || item.getIfFans() == 1 || "1".equals(item.getFollowState()) ? View.GONE : View.VISIBLE);
		holder.followButton.setText("+关注");
		holder.followButton.setOnClickListener(new LikeClickListener(this, holder.followButton, position, holder.likeCountView));
		bindContent(holder, item, position);
		ImageView[] photos = { holder.photo1, holder.photo2, holder.photo3, holder.photo4 };
		String[] pics = item.getPics();
		// Without large pictures the gallery opens the thumbnails.
		String[] big = item.getBigPics() != null ? item.getBigPics() : pics;
		// Four fixed slots: with two pictures, slots 0 and 1 show and 2 and 3 hide; pictures past
		// the fourth are not shown.
		for (int i = 0; i < photos.length; i++) {
			if (pics != null && i < pics.length) {
				photos[i].setVisibility(View.VISIBLE);
				loader.loadImage(pics[i], photos[i], null);
				photos[i].setOnClickListener(new ImageGalleryClickListener(this, i, big));
			} else {
				photos[i].setVisibility(View.GONE);
			}
		}
		// The time view is always hidden here, yet it is handed to the like listener as its view.
		holder.timeView.setVisibility(View.GONE);
		holder.likeCountView.setCompoundDrawables(item.isLiked() ? likedDrawable : unlikedDrawable, null, null, null);
		// A negative like count shows as 0.
		holder.likeCountView.setText("赞 (" + Math.max(0, item.getLikeCount()) + ")");
		holder.likeCountView.setOnClickListener(new LikeClickListener(this, holder.timeView, position, holder.likeCountView));
		holder.commentCountView.setText("评论 (" + item.getCommentCount() + ")");
		holder.commentCountView.setOnClickListener(new CommentClickListener3(this, position));
		// Each long press hands this post's position and id to the details callback.
		holder.contentView.setOnLongClickListener(new CommentBarOpener(position, item.getId()));
		holder.shareCountView.setOnClickListener(new ShareClickListener(this, item));
		holder.arrowImage.setOnClickListener(new MoreOpener(position));
		return convertView;
	}

	/** The post's text, folded past 100 characters, with its leading #topic# tags as links. */
	private void bindContent(ViewHolder3 holder, CommentListener item, int position) {
		String content = item.getContent() == null ? "" : item.getContent();
		// Text over 100 characters shows a fold control and, until expanded, its first 100
		// characters plus "......": 150 characters show as 100 and the dots.
		boolean long_ = content.length() > 100;
		holder.statusView.setVisibility(long_ ? View.VISIBLE : View.GONE);
		ExpandClickListener expander = new ExpandClickListener(this, position, holder.statusView, holder.contentView);
		holder.statusView.setOnClickListener(expander);
		holder.contentView.setText(long_ && !item.isExpanded() ? content.substring(0, 100) + "......" : content);
		// The tag span ends at the last '#' anywhere in the text, not at the first closing one.
		int end = content.lastIndexOf('#');
		// Catches an activity list that arrived after the posts.
		if (titles.size() != activityItems.size())
			readTitles();
		// The text must start with '#' and have a later '#'; when folded, that last '#' must fall
		// inside the first 100 characters so the span fits the shown text. "#Run# today" links
		// "#Run#"; a folded text whose last '#' sits at 120 gets no link.
		if (content.startsWith("#") && end > 0 && (!long_ || end < 100)) {
			android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(holder.contentView.getText());
			// The span covers the text from the first '#' to the last one, both included.
			text.setSpan(new ActivityTimeSpan(this, content.substring(0, end + 1)), 0, end + 1, 0);
			holder.contentView.setText(text);
			// Without LinkMovementMethod the clickable span would not respond to taps.
			holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/** A long press on the text opens the comment bar for this post. */
	private class CommentBarOpener implements View.OnLongClickListener {
		private final int position;
		private final String findId;

		CommentBarOpener(int position, String findId) {
			this.position = position;
			this.findId = findId;
		}

		@Override
		public boolean onLongClick(View v) {
			// Type 1 with empty name and uid; with no callback set the press still counts as
			// handled.
			if (detailsCallback != null)
				detailsCallback.onDetailsSelected(position, findId, 1, "", "");
			// Returning true consumes the long press, so no click follows it.
			return true;
		}
	}

	/** The "more" dialog: delete for the author, and delete, remove and pin for an admin. */
	private class MoreOpener implements View.OnClickListener {
		private final int position;

		MoreOpener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			CommentListener item = items.get(position);
			boolean mine = userInfo != null && item.getUid() == userInfo.getUserId();
			// A new dialog is built on every tap and replaces moreDialog, which the cancel and top
			// listeners close.
			moreDialog = new Dialog(context);
			moreDialog.setContentView(R.layout.find_more_dialog);
			View delete = moreDialog.findViewById(R.id.find_more_delete);
			View remove = moreDialog.findViewById(R.id.find_more_remove);
			View top = moreDialog.findViewById(R.id.find_more_top);
			// Delete shows for the author or an admin; remove and pin show only for an admin.
			delete.setVisibility(mine || SportsApp.mIsAdmin ? View.VISIBLE : View.GONE);
			remove.setVisibility(SportsApp.mIsAdmin ? View.VISIBLE : View.GONE);
			top.setVisibility(SportsApp.mIsAdmin ? View.VISIBLE : View.GONE);
			delete.setOnClickListener(new DeleteClickListener(CopyFindOtherMoreAdapter.this, item.getId(), position));
			// The position is passed twice to the remove listener.
			remove.setOnClickListener(new RemoveClickListener(CopyFindOtherMoreAdapter.this, item.getId(), position, position));
			top.setOnClickListener(new TopOpener(position));
			moreDialog.findViewById(R.id.find_more_cancel).setOnClickListener(new MoreDialogDismissListener(CopyFindOtherMoreAdapter.this));
			moreDialog.show();
		}
	}

	/** An admin picks how many hours a post stays on top; confirming pins it and tells its author. */
	private class TopOpener implements View.OnClickListener {
		private final int position;

		TopOpener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The more dialog closes before the pin dialog opens.
			moreDialog.dismiss();
			// The hour choices come from the top_hours array and fill the spinner in that order.
			String[] hours = context.getResources().getStringArray(R.array.top_hours);
			confirmDialog = new Dialog(context);
			confirmDialog.setContentView(R.layout.find_top_dialog);
			Spinner spinner = (Spinner) confirmDialog.findViewById(R.id.find_top_spinner);
			spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, hours));
			spinner.setOnItemSelectedListener(new SpinnerSelectListener(CopyFindOtherMoreAdapter.this, hours));
			confirmDialog.findViewById(R.id.find_top_ok).setOnClickListener(
					new TopClickListener(CopyFindOtherMoreAdapter.this, items.get(position).getId(), position, position));
			confirmDialog.findViewById(R.id.find_top_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Cancelling only closes the pin dialog; nothing is sent.
					confirmDialog.dismiss();
				}
			});
			confirmDialog.show();
		}
	}
}
