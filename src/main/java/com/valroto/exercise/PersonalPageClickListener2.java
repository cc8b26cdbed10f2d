/*
 * Click handler that opens a personal page screen for the given user. It passes the user's id as
 * the "ID" extra, but only when the network is up.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.newversion.act.PersonalPageMainActivity;

import model.UserInfo;

class PersonalPageClickListener2 implements View.OnClickListener
{
	final PersonalPageMainActivity activity;
	private final UserInfo user;
PersonalPageClickListener2(PersonalPageMainActivity activity, UserInfo user) {
		this.activity = activity;
		this.user = user;
	}



@Override
public void onClick(View v)
{
  // With no network, it shows a long toast asking the user to check the connection and opens
  // nothing.
  if (!SportsApp.getInstance().isOpenNetwork()) {
    Toast.makeText(activity, "网络未连接，请检查网络！", Toast.LENGTH_LONG).show();
    return;
  }

  Intent i = new Intent(activity, PersonalPageMainActivity.class);
  i.putExtra("ID", this.user.getId());
  activity.startActivity(i);
}
}
