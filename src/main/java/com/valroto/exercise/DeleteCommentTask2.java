/*
 * Deletes one comment on the server off the main thread, then updates the activity's list on the
 * main thread. A ServerException becomes a null result, and onPostExecute treats null or a nonzero
 * status as failure; status 0 removes the comment locally and lowers the post's comment count.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

/**
 * 删除指定评论条目
 */
class DeleteCommentTask2 extends AsyncTask<Void, Void, QueryResult> {

	private final String itemId;
	private final int groupPosition;
	private final int childPosition;
	final ConfirmDeleteListener owner;

	DeleteCommentTask2(ConfirmDeleteListener owner, String itemId, int groupPosition, int childPosition) {
		this.owner = owner;
		this.itemId = itemId;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	/** 删除评论条目请求 */
	@Override
	protected QueryResult doInBackground(Void... params) {
		QueryResult result = null;
		try {
			result = ApiClient.deleteComment(owner.outer.app.getSessionId(), itemId);
		} catch (ServerException e) {

			e.printStackTrace();
		}

		return result;
	}

	/** 删除评论后，关闭进度条，提示删除结果 */
	@Override
	protected void onPostExecute(QueryResult result) {
		super.onPostExecute(result);
		// 主线程，关闭进度条，弹出提示框
		if (result != null && result.getStatus() == 0) {
			owner.outer.progressDialog.dismiss();// 关闭进度条
			// 刷新评论数据
			owner.outer.items.get(groupPosition).getComments().remove(childPosition);
			int n = owner.outer.items.get(groupPosition).getCommentCount();
			// The count is lowered locally by one rather than reread, e.g. 5 becomes 4.
			owner.outer.items.get(groupPosition).setCommentCount(n - 1);
			
			owner.outer.notifyDataSetChanged();// 重新加载数据
			// 删除评论成功提示
			Toast.makeText(owner.outer.context,
					owner.outer.context.getResources().getString(R.string.delete_success),
					Toast.LENGTH_SHORT).show();
		} else {

			owner.outer.progressDialog.dismiss();// 关闭进度条
			// 删除评论失败提示
			Toast.makeText(owner.outer.context,
					owner.outer.context.getResources().getString(R.string.delete_failure),
					Toast.LENGTH_SHORT).show();
		}

	}

}
