/*
 * Sends one follow or unfollow request off the main thread and reports the outcome to the
 * adapter's handler. Message 0 means an unfollow finished, 1 a follow, and 2 a server or network
 * error.
 */
package app.social;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.FollowTag;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class AddFriendThread extends Thread{
	final FriendAdapter adapter;
	private int userId = 0;
    private int action = 0;
    public AddFriendThread(FriendAdapter adapter,FollowTag Tag){
    	this.adapter = adapter;
    	userId = Tag.userId;
    	action = Tag.status;
    }

	@Override
	public void run() {
		try {

			// Old status 2 (not followed) sends action 1; any other status, such as 1, sends
			// action 2.
			QueryResult queryResult = ApiClient.follow(adapter.app.getSessionId(),
					userId, (action == 2) ? 1 : 2, 1);
			// The message is chosen from the adapter's pending type, which the listener set to the
			// same old status before starting this thread.
			if (adapter.pendingType == 1) {
				Message.obtain(adapter.handler, 0)
						.sendToTarget();
			} else {
				Message.obtain(adapter.handler, 1)
						.sendToTarget();
			}
			Log.d("AddFriendActivity", queryResult.getData());
		} catch (ServerException e) {

			e.printStackTrace();
			Message.obtain(adapter.handler, 2).sendToTarget();
		} catch (NetworkException e) {

			e.printStackTrace();
			Message.obtain(adapter.handler, 2).sendToTarget();
		}
	}
}
