/*
 * Handles the main activity's menu clicks. Both buttons close the menu dialog and hide its mask
 * and layout. Logout also broadcasts the exit action. When offline it then logs out locally at
 * once; otherwise it shows the logout dialog and runs LogoutTask, which performs the same local
 * steps when the request ends.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.login.LoginActivity;

class MainClickListener implements View.OnClickListener {
	final MainFragmentActivity activity;

	MainClickListener(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.relative_menu_Setting:
			this.activity.menuDialog.dismiss();
			this.activity.menuMask.setVisibility(View.GONE);
			this.activity.menuLayout.setVisibility(View.GONE);
			
			break;
		case R.id.btn_menu_logout:
			this.activity.menuDialog.dismiss();
			this.activity.menuMask.setVisibility(View.GONE);
			this.activity.menuLayout.setVisibility(View.GONE);
			LoginActivity.hasPendingLogin = false;
			Intent intent = new Intent();
			intent.setAction("com.valroto.exercise.exits");
			this.activity.sendBroadcast(intent);
			// These steps repeat LogoutTask.onLogoutDone, so the two paths must be changed
			// together.
			if (!this.activity.session.isOpenNetwork()) {
				this.activity.session.LoginOption = true;
				this.activity.session.StartMessageTask();
				this.activity.session.setLogin(false);
				this.activity.session.setDataToLocal(activity.sportUser);
				LocationConfig.lastCity = "";
				LocationConfig.lastAddress = "";
				this.activity.finish();
			} else {
				this.activity.showLogoutDialog();
				new LogoutTask(this.activity).execute(new Integer[0]);
			}
			break;
		}
	}
}
