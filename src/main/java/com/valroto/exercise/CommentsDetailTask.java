package com.valroto.exercise;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;

import order.CommentListener;

/**
 * Sends the reply it was given, if any, as a text or voice comment on the post, then loads the
 * post with its comments. The screen shows what was loaded; a failed send is told by a toast.
 */
class CommentsDetailTask extends AsyncTask<Void, Void, CommentListener> {
	final CommentsDetailActivity activity;
	private final String text;
	private final String audioPath;
	private final String length;
	private boolean sendFailed;

	CommentsDetailTask(CommentsDetailActivity activity, String text, String audioPath, String length) {
		this.activity = activity;
		this.text = text;
		this.audioPath = audioPath;
		this.length = length;
	}

	@Override
	protected CommentListener doInBackground(Void... params) {
		String sessionId = activity.sportsApp.getSessionId();
		try {
			if (text != null || audioPath != null) {
				try {
					sendFailed = ApiClient.submitPost(sessionId, text, "", audioPath == null ? "" : audioPath,
							length == null ? "" : length, activity.findId) == null;
				} catch (Exception e) {
					e.printStackTrace();
					sendFailed = true;
				}
			}
			return ApiClient.fetchComments(sessionId, activity.findId);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(CommentListener result) {
		if (sendFailed) {
			Toast.makeText(activity.context, activity.getString(R.string.upload_failed_retry), Toast.LENGTH_SHORT).show();
		}
		if (result != null) {
			activity.showComments(result);
		}
	}
}
