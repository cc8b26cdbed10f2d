/*
 * Stores the text of the long-pressed system message in owner.selectedContent. Returning false
 * leaves the long press unconsumed, so the list can still go on to open a context menu.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.AdapterView;

import app.model.SysMsg;

class ItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
    final SysMessageMyActivity owner;

    ItemLongClickListener2(SysMessageMyActivity sysmessagemyactivity) {
        super();
        this.owner = sysmessagemyactivity;
    }

    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        owner.selectedContent = ((SysMsg) owner.messages.get(i)).getMsg();
        return false;
    }
}
