package com.valroto.exercise.newversion.act;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import order.CommentListener;

/**
 * UI-thread handler for the user-activity screen. It updates voice-clip images and the play
 * counter, shows error toasts, and applies loaded activity data. PlayerThread and other workers
 * post to it because they cannot touch views themselves. Each message code expects a specific type
 * in msg.obj.
 */
class PlayerHandler extends Handler{
	final UserActivityMainActivity owner;

	PlayerHandler(UserActivityMainActivity _o) {
		owner = _o;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// obj is the error text to show.
		case 12:
			Log.e(owner.tag, "msg_ERROR");
			String errorMsg = (String) msg.obj;
			Toast.makeText(owner.context, errorMsg, Toast.LENGTH_LONG).show();
			break;
		// obj is the clip's ImageView. The resource set here must be an AnimationDrawable, or the
		// cast throws.
		case 6:
			ImageView imageQuestionPlayBegin = (ImageView) msg.obj;
			imageQuestionPlayBegin
					.setImageResource(2130968589);
			((AnimationDrawable) imageQuestionPlayBegin.getDrawable())
					.start();
			break;
		case 7:
			ImageView imageQuestionPlayEnd = (ImageView) msg.obj;
			imageQuestionPlayEnd
					.setImageResource(2130968590);
			((AnimationDrawable) ((ImageView) msg.obj).getDrawable()).start();
			break;
		// Codes 8, 9 and 10 all restore the static image. They also set isStarted, so the next tap
		// starts playback again.
		case 8:
		case 9:
		case 10:
			((ImageView) msg.obj).setImageResource(2130837517);
			owner.isStarted = true;
			break;
		// obj is a TextView whose text looks like a number followed by "次播放". For example, "12次播放"
		// splits to "12" and becomes "13次播放". A non-numeric prefix throws NumberFormatException.
		case 11: {
			TextView tv = (TextView) msg.obj;
			String strCount = tv.getText().toString();
			// The null test runs after equals, so it only matters for reading. An empty text is
			// left unchanged.
			if (!"".equals(strCount) && strCount != null) {
				String str = strCount.split("次播放")[0];
				int count = Integer.parseInt(str);
				str = Integer.toString(count + 1) + "次播放";
				tv.setText(str);
			}
			break;
		}
		// obj is the loaded data, or null on failure. The progress dialog is closed in both cases.
		case 13: {
			if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
				owner.progressDialog.dismiss();
			}
			CommentListener list = (CommentListener) msg.obj;
			if (list == null) {
				Toast.makeText(owner.context, "获取动态信息失败", Toast.LENGTH_LONG)
						.show();
			} else {
				owner.info = list;
				// With no topics the image container is hidden. Otherwise it is shown and cleared.
				if (owner.info.getTopics() == null
						|| owner.info.getTopics().size() <= 0) {
					owner.imageContainer.setVisibility(View.GONE);
				} else {
					owner.imageContainer.setVisibility(View.VISIBLE);
					owner.imageContainer.removeAllViews();
				}
				owner.refreshComments();
				// With no pictures the image label is hidden. Otherwise showImageList fills the
				// list.
				if (owner.info.getPics() == null
						|| owner.info.getPics().length <= 0) {
					owner.imageLabel.setVisibility(View.GONE);
				} else {
					UserActivityMainActivity.showImageList(owner, owner.info.getPics());
				}
			}
			break;
		}
		// Like case 13, but it only records the picture count, which is zero when there are no
		// pictures, and redraws the images.
		case 17: {
			if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
				owner.progressDialog.dismiss();
			}
			CommentListener l = (CommentListener) msg.obj;
			if (l == null) {
				Toast.makeText(owner.context, "获取动态信息失败", Toast.LENGTH_LONG)
						.show();
			} else {
				owner.info = l;
				if (owner.info.getPics() != null) {
					owner.imageCount = owner.info.getPics().length;
				} else {
					owner.imageCount = 0;
				}
				owner.refreshImages();
			}
			break;
		}
		default:
			break;
		}
	}
	
}
