/*
 * Handles a tap on a friend's avatar in FriendAdapter2. With the network open it starts
 * PedometerActivity with the friend's id as the ID extra; with it closed it shows a long
 * not_open_network toast.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.pedometer.PedometerActivity;

import model.FriendRecord;

class FriendItemClickListener2 implements View.OnClickListener {
    final FriendAdapter2 adapter;
    private final int position;

    FriendItemClickListener2(FriendAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // The position was fixed when the row was bound and the list may have shrunk since. A null
        // list or an out-of-range position makes the tap do nothing.
        if ((adapter.items != null) && (position < adapter.items.size())) {
            if (!adapter.app.isOpenNetwork()) {
                Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.not_open_network), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(adapter.context, PedometerActivity.class);

                intent.putExtra("ID", ((FriendRecord) adapter.items.get(position)).getId());
                adapter.context.startActivity(intent);
            }
        }
    }
}
