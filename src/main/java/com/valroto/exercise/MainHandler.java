/*
 * Dispatches UI-thread messages for the main activity by what code, updating its coin count,
 * nickname, avatar, keyboard, tip panel, progress notification, page and badge. Several cases
 * reload the user from SportsApp before showing it, so they reflect the app-wide user rather than
 * the activity's older copy. arg1 carries the coin change and obj carries the edit result intent.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ShowCoinsDialog;

class MainHandler extends Handler {
	final MainFragmentActivity activity;

	MainHandler(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int num = 0;
		switch (msg.what) {
		case 9:
			num = msg.arg1;
			// The award in arg1 is added to the running total; for example, 20 coins plus an arg1
			// of 5 shows 25.
			this.activity.coins += num;
			this.activity.coinsView.setText("" + this.activity.coins);
			Log.i("", "award coins--- update coins");
			break;
		case 16:
			Log.e("MainFragmentActivity", "进来金币-----"+	 activity.sportUser.getCoins()+"-------------------1");
			// Unlike case 9, the total is replaced with the value the app-wide user holds rather
			// than increased.
			this.activity.sportUser = SportsApp.getInstance().getSportUser();
			activity.coins = activity.sportUser.getCoins();
			activity.coinsView.setText(" " + activity.coins);
			break;
		case 19:
			activity.sportUser = SportsApp.getInstance().getSportUser();
			activity.refreshUserInfo();
			activity.nicknameView.setText(activity.sportUser.getUserName());
			if (activity.sportUser.getSex().equals("man")) {
				activity.avatarView.setImageResource(R.drawable.ic_lmage_head_male);
			} else {
				activity.avatarView.setImageResource(R.drawable.ic_lmage_head_famale);
			}
			activity.coins = activity.sportUser.getCoins();
			activity.coinsView.setText(" " + activity.coins);
			activity.coinsChanged = true;
			break;
		case 256:
			Intent intent = new Intent(activity, ShowCoinsDialog.class);
			intent.putExtra("message",
					activity.getString(R.string.coins_message));
			activity.startActivity(intent);
			break;
		case 4:
			Log.i("MainFragmentActivity", "Shandle receive");
			// obj must be an Intent whose useredit bundle holds isfacechanged and username. The
			// avatar is reloaded only when the face changed, while the name is always set.
			Intent data = (Intent) msg.obj;
			Bundle bundle = data.getBundleExtra("useredit");
			boolean isfacechanged = bundle.getBoolean("isfacechanged");
			String newName = bundle.getString("username");
			if (isfacechanged) {
				activity.refreshUserInfo();
			}
			activity.nicknameView.setText(newName);
			break;
		case 119:
			InputMethodManager hide = (InputMethodManager) activity.getSystemService("input_method");
			// The keyboard is hidden only when the input method is active and a focused view with
			// a window token exists, because hiding needs that token.
			if ((hide.isActive())
					&& (activity.getCurrentFocus() != null)
					&& (activity.getCurrentFocus().getWindowToken() != null)) {
				hide.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), 2);
			}
			break;
		case 120:
			if (activity.tipPanel != null) {
				activity.tipPanel.dismiss();
			}
			break;

		case 125:
			activity.setProgressNotification(12);
			break;
		case 512:
		case 768:
			activity.refreshPage();
			break;
		case 2:
			int id = msg.arg1;
			TextView sd = activity.badgeHolder.badgeView;
			break;
		case 1:
			int msgCount = msg.arg1;
			
			break;
		case 8:
			activity.badgeHolder.badgeView.setVisibility(View.GONE);			
			break;
		}

	}

}
