/*
 * Routes clicks on the find screen's controls by view id. Ids 117 and 118 hide the emoji panel,
 * close the other panels and toggle the host's ResideMenu. Ids 88 and 99 open FindMeActivity and
 * FindFriendsSendMsg. Id 77 reloads the feed by starting FindListThread and TopListThread. Id 66
 * hides the emoji panel and then reopens it through openEmojiPanel.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class FindClickListener implements View.OnClickListener {
    final FindFragment fragment;

    FindClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 117:
            case 118:

                //让他隐藏掉
                fragment.emojiPanel.setVisibility(View.GONE);
                // emojiState 1 marks the panel as shown through emojiHelper, so it is hidden there
                // too and the state is reset to 0.
                if (fragment.emojiState == 1) {
                    fragment.emojiHelper.hideView(fragment.emojiPanel);
                    fragment.emojiState = 0;

                }
                fragment.closePanels();


                // The cast requires the fragment to be hosted by MainFragmentActivity, or it
                // throws ClassCastException.
                ResideMenu resideMenu = ((MainFragmentActivity) fragment.getActivity())
                        .getResideMenu();
                if (resideMenu.isOpened()) {
                    resideMenu.close();
                } else {
                    resideMenu.open();
                }
                break;

            case 88:
                Intent intent_find_me = new Intent(fragment.getActivity(),
                        FindMeActivity.class);
                fragment.getActivity().startActivity(intent_find_me);

                break;
            case 99:
                Intent intent_find_other = new Intent(fragment
                        .getActivity(), FindFriendsSendMsg.class);
                fragment.getActivity().startActivity(intent_find_other);

                break;
            case 77:
                //刷新
                fragment.imgTimes = 0;
                if (fragment.user.isOpenNetwork()) {
                    // Without a session id, the refresh stops here and no request or toast is
                    // made.
                    if (fragment.user.getSessionId() == null || fragment.user.getSessionId().equals("")) {
                        break;
                    } else {
                        // Both threads run at the same time. TopListThread waits 500 ms before its
                        // request, and each reports to fragment.handler by message code.
                        FindListThread thread1 = new FindListThread(fragment);
                        TopListThread thread4 = new TopListThread(fragment);
                        thread1.start();
                        thread4.start();
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.net_progress_err),
                            Toast.LENGTH_SHORT).show();

                    // When offline, the list scrolls to the top and the adapter refreshes its
                    // current data, and any loading dialog still showing is closed.
                    fragment.listView.setSelectionFromTop(0, 0);

                    fragment.adapter.refresh();

                    if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                        fragment.loadingDialog.dismiss();
                    }
                }
                break;
            case 66:
                //让他隐藏掉
                fragment.emojiPanel.setVisibility(View.GONE);
                if (fragment.emojiState == 1) {
                    fragment.emojiHelper.hideView(fragment.emojiPanel);
                    fragment.emojiState = 0;

                }
                fragment.closePanels();
                // The flag is set before openEmojiPanel runs, so that method sees the request.
                fragment.emojiRequested = true;
                fragment.openEmojiPanel();
                break;
        }
    }
}
