/*
 * Opens the pedometer screen for the tapped friend row when the network is open; otherwise it
 * shows a long toast asking the user to check the network.
 */
package app.social;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valroto.exercise.FollowTag;
import com.valroto.exercise.R;
import com.valroto.exercise.pedometer.PedometerActivity;

class PedometerOpenListener implements View.OnClickListener{
	final FriendAdapter adapter;

	PedometerOpenListener(FriendAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		if (adapter.app.isOpenNetwork()) {
			// The user id is read from the tag on the row's follow button, so FriendAdapter must
			// have bound that tag first; it is passed as the "ID" extra.
			Button bt = (Button) view.findViewById(R.id.item_friend_action);
			FollowTag tag = (FollowTag) bt.getTag();
			Intent pedometerIntent = new Intent(adapter.context, PedometerActivity.class);
			pedometerIntent.putExtra("ID", tag.getUserId());
			adapter.context.startActivity(pedometerIntent);
		} else {
			Toast.makeText(adapter.context, "网络未连接，请检查网络！",
					Toast.LENGTH_LONG).show();
		}
	}
}
