/*
 * Item-click listener for a SlimFriendState list. It only checks that the friends list exists and
 * that the clicked position falls inside it.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.AdapterView;

class SlimFriendItemListener implements AdapterView.OnItemClickListener {
    final SlimFriendState state;

    SlimFriendItemListener(SlimFriendState state) {
        this.state = state;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(state.friends != null){
            if(position < state.friends.size()){
            }
        }
    }
}
