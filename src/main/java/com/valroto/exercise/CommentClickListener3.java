/*
 * Opens UserActivityMainActivity for one feed item when its comment control is tapped. It reports
 * the event named sportShow_pinglun through YDAgent. It then passes the item at the stored
 * position, together with the adapter's type and toFlag. The position is fixed when the listener
 * is created, so it must still index the same item in adapter.items at click time.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.newversion.act.UserActivityMainActivity;
import com.norriro.agent.sdk.android.YDAgent;

import java.io.Serializable;

class CommentClickListener3 implements View.OnClickListener {
    final CopyFindOtherMoreAdapter adapter;
    private final int position;

    CommentClickListener3(CopyFindOtherMoreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        YDAgent.appAgent().onEvent("sportShow_pinglun");
        Intent intent = new Intent(adapter.context, UserActivityMainActivity.class);

        // The cast selects the Serializable overload of putExtra, so the item class must be
        // Serializable or the cast throws.
        intent.putExtra("mFindMore", (Serializable) adapter.items.get(position));
        intent.putExtra("type",adapter.type);
        intent.putExtra("toFlag", adapter.toFlag);
        adapter.context.startActivity(intent);
    }
}
