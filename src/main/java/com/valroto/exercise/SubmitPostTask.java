/*
 * Submits a new post in the background through ApiClient.submitPost. A non-empty returned post id
 * counts as success: the task dismisses the progress dialog, builds a PostDraft from the id and
 * post fields, raises the comment count of the item at position by one, refreshes the adapter and
 * shows a success toast. A null or empty id shows a failure toast.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ServerException;
import app.model.PostDraft;

class SubmitPostTask extends AsyncTask<Void, Void, String> {
	final CopyFindOtherMoreAdapter owner;
	private final String content;
	private final String topic;
	private final String category;
	private final String location;
	private final String device;
	/**
	 * Index into the adapter's items list of the item whose comment count is raised.
	 */
	private final int position;
	private final String tag;

	SubmitPostTask(CopyFindOtherMoreAdapter owner, String content, String topic, String category, String location, String device,
			String tag, int position) {
		this.owner = owner;
		this.content = content;
		this.topic = topic;
		this.category = category;
		this.location = location;
		this.device = device;
		this.tag = tag;
		this.position = position;
	}

	@Override
	protected String doInBackground(Void... params) {
		String strPostId = null;
		try {
			strPostId = ApiClient.submitPost(owner.appManager.getSessionId(), content, topic, category, location, device);
		} catch (ServerException e) {
			e.printStackTrace();
		}
		return strPostId;
	}

	@Override
	protected void onPostExecute(final String result) {
		super.onPostExecute(result);

		// Both null and "" count as failure.
		if (result != null && !result.equals("")) {
			owner.progressDialog.dismiss();
			PostDraft draft = new PostDraft();
			draft.setId(result);
			draft.setUserName(owner.userInfo.getUserName());
			// The tag is copied only when it is non-empty, so an empty tag leaves the draft's tag
			// unset.
			if (tag != null && !tag.equals("")) {
				draft.setTag(tag);
			}
			draft.setTopic(topic);
			draft.setCategory(category);
			draft.setLocation(location);
			// The count is updated on the client side: for example, 3 becomes 4 without asking the
			// server again.
			int commentCount = owner.items.get(position).getCommentCount();
			commentCount = commentCount + 1;
			owner.items.get(position).setCommentCount(commentCount);
			// Redraws the list so the new comment count appears.
			owner.notifyDataSetChanged();
			Toast.makeText(owner.context, owner.context.getResources().getString(R.string.post_fabu_sucess), Toast.LENGTH_SHORT).show();

		} else {
			owner.progressDialog.dismiss();
			Toast.makeText(owner.context, owner.context.getResources().getString(R.string.post_fabu_failed), Toast.LENGTH_SHORT).show();
		}
	}
}
