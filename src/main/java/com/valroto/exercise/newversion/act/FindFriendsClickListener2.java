/*
 * Routes clicks on the friends-feed screen by view id to fragment actions: closing the comment
 * input and the fragment, toggling the side menu of MainFragmentActivity, opening
 * FindFriendsSendMsg or FindMeActivity, or restarting the feed load. The closing and menu branches
 * first hide the input bar. When popupState is 1, they also animate the bar away and set
 * popupState to 0, so each animated show is paired with an animated hide. The refresh branch sets
 * imgTimes to 0 and starts LoadFriendsThread and LoadTopFriendsThread, which report back through
 * the fragment's handler.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.FindFriendsSendMsg;
import com.valroto.exercise.FindMeActivity;
import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.ResideMenu;

 class FindFriendsClickListener2 implements View.OnClickListener {
    final FindFriendsFragment fragment;

    FindFriendsClickListener2(FindFriendsFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {// 点击界面的监听事件
        switch (v.getId()) {
            case 66:
                fragment.inputBar.setVisibility(View.GONE);
                // The hide is animated only when the bar was shown by animation (popupState 1).
                // Setting popupState to 0 lets the next selection animate the bar in again.
                if (fragment.popupState == 1) {
                    fragment.animator.hide(fragment.inputBar);
                    fragment.popupState = 0;
                }
                fragment.resetInput();
                // Setting canShowPopup back to true makes the next details selection open the
                // input bar instead of closing it.
                fragment.canShowPopup = true;
                fragment.closeFragment();

                break;
            case 117:
            case 118:
                fragment.inputBar.setVisibility(View.GONE);
                if (fragment.popupState == 1) {
                    fragment.animator.hide(fragment.inputBar);
                    fragment.popupState = 0;
                }
                fragment.resetInput();
                // The host activity is cast here, so this branch requires the fragment to be
                // attached to a MainFragmentActivity.
                ResideMenu resideMenu=((MainFragmentActivity)fragment.getActivity()).getResideMenu();
                if(resideMenu.isOpened()){
                    resideMenu.close();
                }else {
                    resideMenu.open();
                }
                break;
            case 99:
                Intent intent = new Intent(fragment.getActivity(),
                        FindFriendsSendMsg.class);
                fragment.getActivity().startActivity(intent);
                break;
            case 88:// 进入个人当前的界面
                Intent intent2 = new Intent(fragment.getActivity(),
                        FindMeActivity.class);
                fragment.getActivity().startActivity(intent2);
                break;
            case 77:// 当点击刷新按钮后
                // With imgTimes at 0, LoadFriendsThread clears commentList and the handler
                // rebuilds the adapter, so the refresh starts from a fresh list.
                fragment.imgTimes = 0;
                if (fragment.userManager.isOpenNetwork()) {
                    // 已登录时才加载
                    if (fragment.userManager.getSessionId() != null && !fragment.userManager.getSessionId().equals("")) {
                        Thread LoadFriendsThread = new LoadFriendsThread(fragment);
                        Thread LoadTopFriendsThread = new LoadTopFriendsThread(fragment);
                        LoadFriendsThread.start();
                        LoadTopFriendsThread.start();
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.chat_content_fail), Toast.LENGTH_SHORT).show();
                    // When offline, no load thread will post a result, so the list is scrolled to
                    // the top and the pull-to-refresh is ended here.
                    fragment.listView.setSelectionFromTop(0, 0);
                    fragment.pageLoader.finishRefresh();

                    if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                        fragment.progressDialog.dismiss();
                    }
                }
                break;
        }
    }

}
