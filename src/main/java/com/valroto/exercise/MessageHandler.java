/*
 * Handler that the fragment's loader thread signals with what 1 after fragment.messages has been
 * updated. On the first signal it builds the adapter and attaches it, together with both click
 * listeners, to the list view; later signals only refresh it. It then closes the loading dialog,
 * ends the pull-to-refresh animation and clears the static refreshing flag, which lets long-press
 * deletion work again.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler
{
    final PrivateMessageFragment fragment;

    MessageHandler(PrivateMessageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (fragment.adapter == null) {
                    // The empty view is hidden only when the first load brings rows; later signals
                    // do not repeat this check.
                    if ((fragment.messages != null) && (fragment.messages.size() > 0))
                    {
                        fragment.stateCallback.hideEmptyView();
                    }
                    fragment.adapter = new PrivateMessageAdapter(fragment.messages,fragment.getActivity());
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setOnItemLongClickListener(new ItemLongClickListener(this));
                    fragment.listView.setOnItemClickListener(new MessageItemClickListener(this));
                }
                else {
                    fragment.adapter.notifyDataSetChanged();
                }
                
                if (fragment.isRefresh) {
                    fragment.adapter.notifyDataSetChanged();
                    // After a refresh that produced rows, the friends handler and the main handler
                    // each get what 8, if they are registered.
                    if ((fragment.messages != null) && (fragment.messages.size() > 0)) {
                        Handler handler = fragment.app.getFriendsHandler();
                        if (handler != null) {
                            handler.sendMessage(handler.obtainMessage(8));
                        }
                        handler = fragment.app.getMainHandler();
                        if (handler != null) {
                            handler.sendMessage(handler.obtainMessage(8));
                        }
                    }
                }

                if ((fragment.loadingDialog != null) && (fragment.loadingDialog.isShowing())) {
                    fragment.loadingDialog.dismiss();
                }
                fragment.pullRefreshView.onRefreshComplete();
                PrivateMessageFragment.refreshing = false;
        }
    }
}
