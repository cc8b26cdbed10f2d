/*
 * Finishes each follow request on the thread that created it, which is FriendAdapter's creator. It
 * dismisses the progress dialog, then acts on the message from AddFriendThread using the adapter's
 * pending view and type.
 */
package app.social;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.FollowTag;
import com.valroto.exercise.R;

import order.FriendInfo;

class ResultHandler extends Handler{
	final FriendAdapter adapter;
    ResultHandler(FriendAdapter adapter){
    	this.adapter = adapter;
    }
    @Override
    public void handleMessage(Message msg)
    {
    	// The dialog is dismissed only while it is showing, so a message that arrives after it
    	// closed leaves it alone.
    	if ((adapter.progressDialog != null) && (adapter.progressDialog.isShowing())) {
    		adapter.progressDialog.dismiss();
    	}
    	// 0 ends an unfollow and resets the button to "add", 1 ends a follow, and 2 (the request
    	// failed) takes back the tap's follow state and count.
    	switch (msg.what) {
    	case 0:
    		((Button)adapter.pendingView).setText(R.string.add);
    		adapter.pendingView.setBackgroundResource(R.drawable.add_friend_btn_selector);
    		Toast.makeText(adapter.context, adapter.context.getString(R.string.unfollow_success), Toast.LENGTH_LONG).show();
    		break;
    	case 1:
    		((Button)adapter.pendingView).setText(R.string.friend);
    		adapter.pendingView.setBackgroundResource(R.drawable.add_friend_btn);
    		Toast.makeText(adapter.context, adapter.context.getString(R.string.follow_success), Toast.LENGTH_LONG).show();
    		break;
    	case 2:
    		// The tag already holds the flipped status: 2 means an unfollow is being taken back,
    		// so the count rises, e.g. 4 to 5; any other status takes one off.
    		FollowTag tag = (FollowTag) adapter.pendingView.getTag();
    		SportsApp.getInstance().getSportUser().setFollowCounts(
    				SportsApp.getInstance().getSportUser().getFollowCounts() + (tag.status == 2 ? 1 : -1));
    		// pendingType is the status from before the tap, so the row's data goes back to it.
    		tag.status = adapter.pendingType;
    		((FriendInfo) adapter.friends.get(tag.position)).setFollowStatus(tag.status);
    	}
    }
}
