/*
 * Stores the long-pressed message's text in the activity's selectedText. Returning false leaves
 * the event unconsumed, so further long-press handling still runs.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.AdapterView;

import app.model.Comment;

class MsgLongClickListener implements AdapterView.OnItemLongClickListener {
	final SportsPersonalMsg owner;
	MsgLongClickListener(SportsPersonalMsg ow){
		this.owner = ow; 
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		Comment msg = (Comment) (parent.getItemAtPosition(position));
		owner.selectedText = msg.getCommentText();
		return false;
	}
}
