/*
 * Handles message 1 after friend data changes. It builds or refreshes the list adapter, closes the
 * loading dialog, ends the pull-to-refresh and resets the static loaded flag.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

class FriendStateHandler extends Handler {
    final SlimFriendState state;

    FriendStateHandler(SlimFriendState state) {
        super();
        this.state = state;
    }

    public void handleMessage(Message msg) {
        switch(msg.what){
            case 1:{
                // Once the fragment has no activity, nothing is done and the loaded flag stays
                // set.
                if(state.getActivity() != null){
                    // The first message creates the adapter over the shared friends list. Later
                    // messages only notify it, because it reads that same list.
                    if(state.adapter == null){
                        state.adapter = new FriendAdapter2(state.friends,state .getActivity());
                        state.listView.setAdapter(state.adapter);
                    }else{
                        state.adapter.notifyDataSetChanged();
                    }
                    if(state.loading){
                        state.adapter.notifyDataSetChanged();
                    }
                    if((state.loadingDialog != null) && (state.loadingDialog.isShowing())){
                        state.loadingDialog.dismiss();
                    }
                    state.refreshListView.onRefreshComplete();
                    // Resets the flag that SlimFriendRefreshListener sets before it starts a load.
                    SlimFriendState.loaded = false;
                }
                break;
            }
        }
    }
}
