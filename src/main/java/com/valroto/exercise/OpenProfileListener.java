/*
 * Click handler that opens PersonalPageMainActivity for a message's sender, passing the sender's
 * uid as the ID extra.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.model.MessageRecord;
import com.valroto.exercise.newversion.act.PersonalPageMainActivity;

class OpenProfileListener implements View.OnClickListener {
    final PrivateMessageAdapter adapter;

    private final MessageRecord message;
    private final int position;

    OpenProfileListener(PrivateMessageAdapter adapter, int position,
                                 MessageRecord message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the adapter's list has no item at the stored position; this covers
        // both a null list and rows removed since the view was bound.
        if (adapter.list != null && position < adapter.list.size()) {
            // Without a network connection the profile is not opened, and a long toast is shown
            // instead.
            if (!adapter.app.isOpenNetwork()) {
                Toast.makeText(adapter.context, "网络未连接，请检查网络！", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(adapter.context,
                        PersonalPageMainActivity.class);
                intent.putExtra("ID", message.getUid());
                adapter.context.startActivity(intent);
            }
        }
    }
}
