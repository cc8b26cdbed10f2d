/*
 * Applies the results that load threads post to the fragment, updating its lists, adapter and
 * refresh state, and runs on the handler's Looper thread. LoadFriendsThread posts 111 (rows
 * added), 114 (empty result) or 112 (null result). LoadTopFriendsThread posts 125 (pinned rows),
 * 124 (none) or 126 (null result). Other codes trigger a reload, a profile update, closing the
 * input bar, or replacing an edited row. imgTimes is shared with LoadFriendsThread as its page
 * argument: at 0 the adapter is rebuilt, above 0 the existing one is only notified.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.CopyFindOtherMoreAdapter;
import com.valroto.exercise.R;

import order.CommentListener;

import java.util.Collections;

class FindFriendsHandler extends Handler {
    final FindFriendsFragment fragment;

    FindFriendsHandler(FindFriendsFragment fragment){
        this.fragment=fragment;
    }

    /**
     * Records the global visible rectangle of the row at position + 1 now. After 500 ms,
     * ScrollToViewRunnable reads the input bar's rectangle, which the details listeners made
     * visible just before calling this, and scrolls by the gap.
     */
    final void scrollTo(final int position) {
        Rect r = new Rect();
        FindFriendsFragment.getItemView(fragment, position + 1, fragment.listView).getGlobalVisibleRect(r);
        postDelayed(new ScrollToViewRunnable(this, r), 500);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 111:// 加载聊天数据
                // First page: the list is detached and given a new adapter over feedItems and
                // commentList. StatusUpdateListener then receives row selections.
                if(fragment.imgTimes==0) {
                    Log.d("FindFriendsFragment", "handleMessage mImgTimes == 0");
                    fragment.listView.setAdapter(null);
                    fragment.adapter = new CopyFindOtherMoreAdapter(fragment.getActivity(), fragment.feedItems, fragment.commentList, fragment.userManager, FindFriendsFragment.sortMode, 1);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.adapter.setDetailsCallback(new StatusUpdateListener(this));
                    fragment.pageLoader.finishRefresh();
                }else {
                    // Later pages extend the same commentList, so the existing adapter is only
                    // notified. If no adapter exists yet, one is created with
                    // StatusRefreshListener as its callback.
                    if(fragment.adapter==null){
                        fragment.adapter = new CopyFindOtherMoreAdapter(fragment.getActivity(), fragment.feedItems, fragment.commentList, fragment.userManager, FindFriendsFragment.sortMode, 1);
                        fragment.adapter.setDetailsCallback(new StatusRefreshListener(this));
                    }
                    fragment.adapter.notifyDataSetChanged();
                    fragment.pageLoader.finishRefresh();
                }

                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }

                break;
            case 112:// 异常
                // imgTimes is the page argument LoadFriendsThread passes to getFindList, so
                // lowering it makes the next load reuse the previous value. It never goes below 0.
                if(fragment.imgTimes>0){
                    --fragment.imgTimes;
                }
                // When offline, this shows the connection-failure text. Otherwise it shows the
                // error text, but only while the fragment is attached, because getActivity() can
                // be null.
                if (!fragment.userManager.isOpenNetwork()) {
                    Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.chat_content_fail), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (fragment.getActivity() != null)
                        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.chat_content_error), Toast.LENGTH_SHORT)
                                .show();
                }

                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }

                fragment.pageLoader.finishRefresh();

                break;
            case 113:// notify
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }

                break;
            case 114:// 无数据下拉
                if (fragment.getActivity() != null) {
                    // An empty result while rows are already shown gives the no-more-data text.
                    // With no rows at all, it gives the no-data text.
                    if (fragment.commentList.size() != 0) {
                        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.refresh_no_data), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.chat_content_nodata), Toast.LENGTH_SHORT)
                                .show();
                    }

                }
                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }

                // The adapter is created here when the first load returned nothing, so that the
                // notify below and later pages have an adapter to use.
                if (fragment.adapter == null) {
                    fragment.listView.setAdapter(null);
                    fragment.adapter = new CopyFindOtherMoreAdapter(fragment.getActivity(), fragment.feedItems, fragment.commentList, fragment.userManager, FindFriendsFragment.sortMode, 1);

                    fragment.listView.setAdapter(fragment.adapter);
                }

                fragment.adapter.notifyDataSetChanged();
                fragment.pageLoader.finishRefresh();

                break;
            case 115:// loadData
                // Both threads are constructed before the network check but started only when
                // online. When offline, the refresh and dialog are ended here because no result
                // message will arrive.
                fragment.reloadFriends();
                Thread LoadFriendsThread = new LoadFriendsThread(fragment);
                Thread LoadTopFriendsThread = new LoadTopFriendsThread(fragment);
                if (fragment.userManager.isOpenNetwork()) {
                    LoadFriendsThread.start();
                    LoadTopFriendsThread.start();
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.chat_content_fail), Toast.LENGTH_SHORT).show();
                    fragment.pageLoader.finishRefresh();

                    if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                        fragment.progressDialog.dismiss();
                    }
                }

                break;
            case 116:// userEdit
                // msg.obj must be an Intent with a "useredit" bundle. The avatar is reloaded only
                // when "isfacechanged" is true, but the name view is always set.
                Intent intent = (Intent) msg.obj;
                Bundle bundle = intent.getBundleExtra("useredit");
                boolean isface = bundle.getBoolean("isfacechanged");
                String name = bundle.getString("username");
                if (isface) {
                    fragment.reloadAvatar();
                }
                fragment.nameView.setText(name);
                break;
            case 119:

                // Hides the input bar without animation and re-arms canShowPopup so the next
                // selection opens it again.
                fragment.inputBar.setVisibility(View.GONE);
                fragment.canShowPopup = true;
                fragment.resetInput();
                break;
            case 120:
                // msg.obj is a CommentListener. For each row with the same user id, if the
                // relations differ, every row whose id equals cl's id takes cl's relation first.
                // The row is then replaced by cl and the adapter notified, so the adapter must
                // exist whenever a row matches.
                CommentListener cl = (CommentListener) msg.obj;
                for (int i = 0; i < fragment.commentList.size(); i++) {
                    if (cl.getUserId() == fragment.commentList.get(i).getUserId()) {
                        if(cl.getRelation() != fragment.commentList.get(i).getRelation()){
                            for(int j = 0; j < fragment.commentList.size(); j++){
                                if(cl.getId() == fragment.commentList.get(j).getId()){
                                    fragment.commentList.get(j).setRelation(cl.getRelation());
                                }
                            }
                        }
                        fragment.commentList.set(i, cl);
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 124:
                if (fragment.getActivity() != null) {
                    fragment.topList.size();
                }

                break;
            case 125:
                // Example: topList [a, b, c] is reversed to [c, b, a], and each item with relation
                // "1" is inserted at index 0 in turn. This leaves a, b, c at the top in their
                // original order. Items with other relations are skipped.
                if(fragment.topList != null && fragment.topList.size() != 0){

                    Log.i("zhiding","置顶数组的长度："+fragment.topList.size());
                    int position = fragment.listView.getSelectedItemPosition();
                    // Sets list type 2 on the first pinned item before the reversal;
                    // LoadTopFriendsThread has already set the same type on every item.
                    fragment.topList.get(0).setListType(2);
                    Collections.reverse(fragment.topList);
                    for(int i = 0; i < fragment.topList.size(); i++){
                        if("1".equals(fragment.topList.get(i).getRelation())){
                            fragment.commentList.add(0, fragment.topList.get(i));
                            // Each insertion sets the selection to one past the position read
                            // before the loop, not a growing offset.
                            fragment.listView.setSelection(position + 1);
                            if (fragment.adapter != null) {
                                fragment.adapter.notifyDataSetChanged();
                            }
                            fragment.pageLoader.finishRefresh();

                        }
                    }

                }

                break;
            case 126:// 异常
                if (!fragment.userManager.isOpenNetwork()) {
                    Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.chat_content_fail), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Same reporting as 112 but imgTimes is left alone, because getTopFriends
                    // takes no page argument.
                    if (fragment.getActivity() != null)
                        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(2131296843), Toast.LENGTH_SHORT)
                                .show();
                }

                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }

                fragment.pageLoader.finishRefresh();
                break;

            default:
                break;
        }

    }
}
