/*
 * Handles a tap on a friend row's follow button. For a logged-in user, or one with a non-empty
 * session id, it records the tapped view, old status and row on the shared adapter and starts the
 * network request. It then flips the row's follow state and the user's follow count at once; any
 * other user is sent to the login screen. ResultHandler later reads the recorded pending fields to
 * restyle the button or undo the change.
 */
package app.social;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.FollowTag;
import com.valroto.exercise.R;
import com.valroto.exercise.login.LoginActivity;

import order.FriendInfo;

class AddClickListener implements View.OnClickListener{
	/**
	 * Row index this listener was made for; it is written back into the tag so later lookups hit
	 * this row.
	 */
	private final int position;
	final FriendAdapter adapter;

	AddClickListener(FriendAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		if (adapter.app.isLogin()
				|| (adapter.app.getSessionId() != null && !"".equals(adapter.app
						.getSessionId()))) {
			String tmp = ((Button) v).getText().toString();
			FollowTag tag = (FollowTag) v.getTag();

			// AddFriendThread and ResultHandler read these pending fields after the request ends;
			// a later tap overwrites them.
			adapter.pendingView = v;
			adapter.pendingType = tag.status;
			adapter.pendingPosition = position;
			// The thread copies userId and status in its constructor, so starting it before status
			// is flipped below sends the old status.
			new AddFriendThread(adapter,tag).start();
			tag.label = tmp;
			// Status 1 means followed, so the tap unfollows: status becomes 2 and the follow count
			// drops by one, e.g. 5 becomes 4.
			if (tag.status == 1) {
				adapter.progressText.setText(R.string.follow);
				if (adapter.progressDialog != null) {
					adapter.progressDialog.show();
				}
				tag.status = 2;
				((FriendInfo) adapter.friends.get(tag.position)).setFollowStatus(tag.status);
				SportsApp
						.getInstance()
						.getSportUser()
						.setFollowCounts(SportsApp.getInstance().getSportUser().getFollowCounts() - 1);
				tag.position = position;
				adapter.holder.actionButton.setEnabled(true);
			} else {
				adapter.progressText.setText(R.string.add_frides);
				if (adapter.progressDialog != null)
					adapter.progressDialog.show();
				// The tap follows: status becomes 1 and the follow count rises by one.
				tag.status = 1;
				((FriendInfo) adapter.friends.get(tag.position)).setFollowStatus(tag.status);
				v.setEnabled(true);
				tag.position = position;
				SportsApp.getInstance().getSportUser()
						.setFollowCounts(SportsApp.getInstance().getSportUser().getFollowCounts() + 1);
			}
		} else {
			Intent intent = new Intent(adapter.context, LoginActivity.class);
			adapter.context.startActivity(intent);
		}
	}
}
