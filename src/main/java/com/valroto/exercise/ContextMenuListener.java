/*
 * Builds the context menu for a message title with a single copy entry, added as group 0, item id
 * 0 and order 0, which is the id a selection handler will see.
 */
package com.valroto.exercise;

import android.view.ContextMenu;
import android.view.View;

class ContextMenuListener implements View.OnCreateContextMenuListener {
    final MessageAdapter owner;

    ContextMenuListener(MessageAdapter messageadapter) {
        super();
        this.owner = messageadapter;
    }

    public void onCreateContextMenu(ContextMenu contextmenu, View view,
            ContextMenu.ContextMenuInfo contextmenuinfo) {
        contextmenu.add(0, 0, 0, R.string.chat_message_copy);
    }
}
