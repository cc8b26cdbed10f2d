package com.valroto.exercise.map;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valroto.exercise.R;

import model.MediaItem;

/** 1001: an image was downloaded to the cache; 1: the media was deleted (obj true) or not. */
class MediaDetailHandler extends Handler {
	private final SportMediaFileDetailActivity activity;

	MediaDetailHandler(SportMediaFileDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1001) {
			// the image pages still waiting take their picture from the cache now
			for (int i = 0; i < activity.pages.size() && i < activity.mScrollLayout.getChildCount(); i++) {
				View page = activity.mScrollLayout.getChildAt(i);
				ImageView view = (ImageView) page.findViewById(R.id.mediaView);
				if (((MediaItem) activity.pages.get(i)).getType() == 1 && view.getDrawable() == null) {
					Bitmap bitmap = activity.loadLocalImage(i);
					if (bitmap != null) {
						view.setImageBitmap(bitmap);
						page.findViewById(R.id.progress_bar).setVisibility(View.GONE);
					}
				}
			}
		} else if (msg.what == 1) {
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			if (Boolean.TRUE.equals(msg.obj)) {
				// the track's list loses the item, so its marker goes when the track is shown again
				activity.pages.remove(activity.index);
				Toast.makeText(activity, activity.getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				Toast.makeText(activity, activity.getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
