package com.valroto.exercise;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import java.util.ArrayList;

import app.model.UserNearby;

/** The rows of the follow list: avatar by sex and name; a row opens the user's home page. */
public class FollowAdapter extends BaseAdapter {
	final Context context;
	final ArrayList<UserNearby> users;
	final SportsApp app;

	public FollowAdapter(Context context, ArrayList<UserNearby> users, SportsApp app) {
		this.context = context;
		this.users = users;
		this.app = app;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.visitor_item, null);
		}
		final UserNearby user = users.get(position);
		((ImageView) convertView.findViewById(R.id.visitor_avatar)).setImageResource(
				"man".equals(user.getSex()) ? R.drawable.ic_lmage_head_male : R.drawable.ic_lmage_head_famale);
		((TextView) convertView.findViewById(R.id.visitor_name)).setText(user.getName());
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent().setClassName(context, "com.valroto.exercise.newversion.act.PersonalPageMainActivity");
				intent.putExtra("ID", user.getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
