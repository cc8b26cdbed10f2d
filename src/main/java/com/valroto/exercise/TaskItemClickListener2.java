/*
 * Handles a tap on a friend row's task icon. When the app's current map type is 0, it opens
 * SportTaskDetailActivityGaode with the friend's id as uid and the record's count as taskid; any
 * other map type does nothing.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.map.SportTaskDetailActivityGaode;

import model.FriendRecord;

class TaskItemClickListener2 implements View.OnClickListener {
	final FriendAdapter2 adapter;
    private final int position;
    TaskItemClickListener2(FriendAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // The position comes from when the row was bound and is not bounds-checked here.
        if (adapter.app.mCurMapType == 0) {
            Intent intent = new Intent(adapter.context, SportTaskDetailActivityGaode.class);

            intent.putExtra("uid", ((FriendRecord) adapter.items.get(position)).getId());
            intent.putExtra("taskid", ((FriendRecord) adapter.items.get(position)).getCount());
            adapter.context.startActivity(intent);
        }
    }
}
