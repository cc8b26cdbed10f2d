/*
 * Click listener that opens PersonalPageMainActivity with the stored user id under "ID". When the
 * app reports no network, it shows a long toast instead and starts nothing.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.newversion.act.PersonalPageMainActivity;

/**
 * 点击进入个人主页
 */
class PersonalPageClickListener implements View.OnClickListener{
	final CopyFindOtherMoreAdapter owner;
	private int userId;
	public PersonalPageClickListener(CopyFindOtherMoreAdapter authPageAdapter, int userId) {
		this.owner = authPageAdapter;
		this.userId = userId;
	}
	@Override
	public void onClick(View v) {
		if (!owner.app.isOpenNetwork()) {
			Toast.makeText(owner.context, "网络未连接，请检查网络！", Toast.LENGTH_LONG).show();
		}else{
			Intent intent = new Intent(owner.context, PersonalPageMainActivity.class);
			intent.putExtra("ID", userId);
			owner.context.startActivity(intent);
		}
	}
}
