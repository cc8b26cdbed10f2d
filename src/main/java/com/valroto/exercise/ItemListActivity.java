/*
 * List adapter that builds one row per ItemBean. getView inflates a row only when no recycled view
 * is given, caches its child views in an ItemViewHolder2 stored as the view's tag, and then
 * rebinds every value and listener for the current position. Comment rows are rebuilt on every
 * bind. Deleting a comment or post goes through a confirmation dialog. Sending a comment or reply
 * shows a progress dialog and starts a SubmitTask. Opening a new comment is handed to the
 * ItemActionCallback.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.model.ItemBean;
import app.model.PostDraft;
import app.model.UserDetail;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.util.RoundedImage;

/**
 * The rows of "my posts" (an adapter, whatever its name says): text, photos, a voice clip, the
 * like toggle, the comments with reply or, on one's own comment, delete, and the post's delete.
 */
public class ItemListActivity extends BaseAdapter {
	final Context context;
	final List<ItemBean> items;
	final List<ItemBean> dataList;
	final SportsApp app;
	final UserDetail user;
	final UserDetail currentUser;
	final int adapterConfig;
	final Handler activityHandler;
	final AdapterHandler playHandler = new AdapterHandler(this);
	final RecordingState audioHelper = new RecordingState();
	final Object playLock = new Object();
	ItemActionCallback callback;
	final FollowPopupWindow popupWindow;
	ProgressDialog progressDialog;
	Dialog dialog;
	Dialog confirmDialog;
	MediaPlayer player;
	ImageView currentImage;
	int playPosition;
	boolean isStart = true;
	boolean isPause = false;

	/**
	 * items and dataList refer to the caller's own list, so changes the caller makes to it appear
	 * here after notifyDataSetChanged. user and currentUser are both the session's user as read at
	 * construction.
	 */
	public ItemListActivity(Context context, List<ItemBean> dataList, SportsApp app, int adapterConfig, Handler activityHandler) {
		this.context = context;
		this.items = this.dataList = dataList;
		this.app = app;
		this.user = currentUser = app.getSportUser();
		this.adapterConfig = adapterConfig;
		this.activityHandler = activityHandler;
		this.popupWindow = new FollowPopupWindow(this);
	}

	public void setActionCallback(ItemActionCallback callback) {
		this.callback = callback;
	}

	void showProgressDialog(String message) {
		// The dialog is indeterminate and cancelable, so the user can back out of the wait. The
		// field holds only the most recently shown one.
		progressDialog = ProgressDialog.show(context, null, message, true, true);
	}

	void showLoadingDialog(String message) {
		showProgressDialog(message);
	}

	/** Asks before deleting one's own comment. */
	void showDeleteDialog(int groupPosition, int childPosition, String commentId) {
		dialog = new Dialog(context);
		dialog.setContentView(R.layout.find_top_dialog);
		// Both confirmations in this class use this layout; its spinner is hidden so that only the
		// OK and cancel buttons act.
		dialog.findViewById(R.id.find_top_spinner).setVisibility(View.GONE);
		dialog.findViewById(R.id.find_top_ok).setOnClickListener(new ConfirmDeleteListener(this, commentId, groupPosition, childPosition));
		dialog.findViewById(R.id.find_top_cancel).setOnClickListener(new CancelClickListener(this));
		dialog.show();
	}

	/** Asks before deleting the post. */
	void openItem(String itemId, int position) {
		confirmDialog = new Dialog(context);
		confirmDialog.setContentView(R.layout.find_top_dialog);
		confirmDialog.findViewById(R.id.find_top_spinner).setVisibility(View.GONE);
		confirmDialog.findViewById(R.id.find_top_ok).setOnClickListener(new SubmitClickListener(this, itemId, position));
		confirmDialog.findViewById(R.id.find_top_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		confirmDialog.show();
	}

	/** Sends a comment (type 1) or a reply to a comment (type 2) on the post at position. */
	void sendReply(int position, String name, String nameCN, String commentId, String text, String file, String length) {
		// The item is read before the dialog opens, so a position outside the list throws before
		// anything is shown.
		ItemBean item = items.get(position);
		showProgressDialog(context.getString(R.string.user_requesting));
		// A null or empty commentId sends type "1" with commentId ""; any other value sends type
		// "2" with that id. For example, commentId "c7" gives type "2". A null file is sent as "".
		new SubmitTask(this, item.getId(), commentId == null ? "" : commentId, commentId == null || commentId.length() == 0 ? "1" : "2", text, file == null ? "" : file, name, position).execute();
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
		// Ids are positions, so an id does not stay with its item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder2 holder;
		if (convertView == null) {
			// The view is inflated with attachToRoot false because the ListView attaches it
			// itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.find_me_item, parent, false);
			holder = new ItemViewHolder2(this);
			holder.avatar = (RoundedImage) convertView.findViewById(R.id.find_item_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.find_item_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.find_item_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.find_item_content);
			holder.imageIcon1 = (ImageView) convertView.findViewById(R.id.find_item_photo1);
			holder.imageIcon2 = (ImageView) convertView.findViewById(R.id.find_item_photo2);
			holder.imageIcon3 = (ImageView) convertView.findViewById(R.id.find_item_photo3);
			holder.imageIcon4 = (ImageView) convertView.findViewById(R.id.find_item_photo4);
			holder.likeCountText = (TextView) convertView.findViewById(R.id.usercenter_friend_dz);
			holder.commentCountText = (TextView) convertView.findViewById(R.id.find_item_comment);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.find_item_more);
			holder.thumb = (ImageView) convertView.findViewById(R.id.find_item_top);
			holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.find_me_comments);
			convertView.setTag(holder);
		} else {
			// A recycled view always has a holder, because every view this adapter inflates gets
			// one as its tag above.
			holder = (ItemViewHolder2) convertView.getTag();
		}
		ItemBean item = items.get(position);
		ImageLoader loader = new ImageLoader(context);
		loader.loadImage(item.getImg(), holder.avatar, null);
		// All listeners are created again on each bind so they carry this row's position and item.
		// A recycled view would otherwise keep the listeners of the row it last showed.
		holder.avatar.setOnClickListener(new PedometerClickListener(this, item.getUid()));
		holder.nameText.setText(item.getName());
		holder.nameText.setOnClickListener(new PopupClickListener(this, position));
		holder.timeText.setText(Paths.formatPostTime(item.getInputTime()));
		holder.contentText.setText(item.getContent());
		ImageView[] photos = { holder.imageIcon1, holder.imageIcon2, holder.imageIcon3, holder.imageIcon4 };
		String[] pics = item.getPics();
		// With pics of length 2, photos 0 and 1 are shown and loaded, and 2 and 3 are hidden. With
		// null pics all four are hidden. A click opens the big pictures when the item has them,
		// otherwise the thumbnails.
		for (int i = 0; i < photos.length; i++) {
			photos[i].setVisibility(pics != null && i < pics.length ? View.VISIBLE : View.GONE);
			if (pics != null && i < pics.length) {
				loader.loadImage(pics[i], photos[i], null);
				photos[i].setOnClickListener(new ImageClickListener(this, i, item.getBigPics() != null ? item.getBigPics() : pics));
			}
		}
		holder.likeCountText.setText("赞 (" + item.getLikeCount() + ")");
		holder.likeCountText.setOnClickListener(new LikeToggler(position));
		holder.commentCountText.setText("评论 (" + item.getCommentCount() + ")");
		holder.commentCountText.setOnClickListener(new CommentOpener(position));
		holder.deleteIcon.setOnClickListener(new ItemClickListener(this, item.getId(), position));
		// The recycled layout still holds the previous row's comment views; without clearing it,
		// comments would pile up across binds.
		holder.commentLayout.removeAllViews();
		List comments = item.getComments();
		for (int i = 0; comments != null && i < comments.size(); i++) {
			// Entries that are not PostDraft are skipped, but i stays the index in the full list,
			// so CommentClickListener2 gets that index rather than the count of rows shown.
			if (!(comments.get(i) instanceof PostDraft))
				continue;
			PostDraft comment = (PostDraft) comments.get(i);
			TextView row = new TextView(context);
			row.setText(comment.getUserName() + ": " + comment.getContent());
			row.setOnClickListener(new CommentClickListener2(this, position, i, comment.getUserName(), comment.getId(),
					String.valueOf(currentUser.getUserId())));
			holder.commentLayout.addView(row);
		}
		return convertView;
	}

	private class LikeToggler implements View.OnClickListener {
		private final int position;

		LikeToggler(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The id and like count are read from items when the click happens, not when the row
			// was bound.
			new ToggleLikeTask(ItemListActivity.this, position, items.get(position).getId(), items.get(position).getLikeCount()).execute();
		}
	}

	/** The comment count opens the reply bar for a new comment on the post. */
	private class CommentOpener implements View.OnClickListener {
		private final int position;

		CommentOpener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Unless a callback has been set through setActionCallback, the click does nothing.
			if (callback != null)
				callback.onAction(position, "", 1, "", "");
		}
	}
}
