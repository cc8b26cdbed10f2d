/*
 * Toggles the like on one post: onPreExecute picks a progress message from the post's current
 * liked flag, doInBackground calls the like endpoint and yields null on ServerException, and
 * onPostExecute on status 0 flips the flag and adjusts the count, otherwise it shows a failure
 * toast. The same request serves both directions, so the local flag, read before the change,
 * decides which.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

/**
 * 喜欢按钮的异步任务
 */
class ToggleLikeTask extends AsyncTask<Void, Void, QueryResult> {
	
	final ItemListActivity outer;
	private final int groupPosition;
	private final String itemId;
	/**
	 * The count when the task was built; the new count is derived from it, not from the item's
	 * current value.
	 */
	private final int likeCount;

	ToggleLikeTask(ItemListActivity outer, int groupPosition, String itemId, int likeCount) {
		this.outer=outer;
		this.groupPosition = groupPosition;
		this.itemId = itemId;
		this.likeCount = likeCount;
	}

	/**  进度条显示正在执行操作*/
	@Override
	protected void onPreExecute() {
		if (outer.items.get(groupPosition).getLiked()) {
			outer.showProgressDialog(outer.context.getResources().getString(
					R.string.canceling_like));
		} else {
			outer.showProgressDialog(outer.context.getResources().getString(
					R.string.liking));
		}

	}

	/** 切换喜欢状态请求 */
	@Override
	protected QueryResult doInBackground(Void... params) {
		QueryResult result = null;
		try {
			result = ApiClient.likeItem(outer.app.getSessionId(), itemId);
		} catch (ServerException e) {

			e.printStackTrace();
		}

		return result;
	}

	/** 主线程,切换喜欢状态后，关闭进度条，提示操作结果 */
	@Override
	protected void onPostExecute(QueryResult result) {
		super.onPostExecute(result);
		if (result != null && result.getStatus() == 0) {
			outer.progressDialog.dismiss();
			// 原就是喜欢状态，说明是取消喜欢
			if (outer.items.get(groupPosition).getLiked()) {
				outer.items.get(groupPosition).setLiked(false);
				outer.items.get(groupPosition).setLikeCount(likeCount - 1);
				Toast.makeText(outer.context,
						outer.context.getResources().getString(R.string.cancel_like_success),
						Toast.LENGTH_SHORT).show();
			} else {
				// 喜欢
				outer.items.get(groupPosition).setLiked(true);
				outer.items.get(groupPosition).setLikeCount(likeCount + 1);
				Toast.makeText(outer.context,
						outer.context.getResources().getString(R.string.like_success),
						Toast.LENGTH_SHORT).show();

			}
			outer.notifyDataSetChanged();// 重新刷新数据
		} else {
			outer.progressDialog.dismiss();
			Toast.makeText(outer.context,
					outer.context.getResources().getString(R.string.like_failure),
					Toast.LENGTH_SHORT).show();
		}
	
	}

}
