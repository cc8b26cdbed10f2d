/*
 * Turns worker-thread results for the personal page into UI updates on the looper it was created
 * on. UserInfoThread posts 1 with a loaded user detail. ListLoadThread posts 111, 112 or 114, and
 * TopListLoadThread posts 124, 125 or 126. Codes 115 and 116 restart loading, and 120 merges an
 * updated comment. Across these codes it builds or notifies the CopyFindOtherMoreAdapter over the
 * activity's activities and comments lists, ends the pull-to-refresh and closes the shared dialog.
 */
package com.valroto.exercise.newversion.act;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.CopyFindOtherMoreAdapter;

import order.CommentListener;

import java.util.ArrayList;
import java.util.Collections;

class PageMessageHandler extends Handler {
    PageMessageHandler(PersonalPageMainActivity outer) {
        super();
        owner = outer;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Every code except 1 first shows the empty view when comments is empty and hides it
        // otherwise, using the list as the worker left it. For example, a 114 for page 0 with no
        // results shows it.
        if (message.what != 1) {
            if (owner.comments.size() == 0) {
                owner.emptyView.setVisibility(View.VISIBLE);
            } else {
                owner.emptyView.setVisibility(View.GONE);
            }
        }
        switch (message.what) {
        case 1:
            // The message obj here is the UserDetail from UserInfoThread, or null if its requests
            // failed; it goes to handleLoadResult after resetList.
            owner.resetList();
            owner.handleLoadResult(message);
            owner.nameView
                    .setText(String
                            .valueOf(owner.prefs.getUserName()
                                    + "的主页"));

            ListLoadThread updateThread = new ListLoadThread(
                    owner);
            TopListLoadThread top = new TopListLoadThread(
                    owner);
            // Both loaders start only with network and a non-empty session id. With network but no
            // session nothing starts, and the refresh view and dialog are left as they are.
            if (owner.sportsApp.isOpenNetwork()) {
                if (owner.sportsApp.getSessionId() != null
                        && !owner.sportsApp
                                .getSessionId().equals("")) {
                    updateThread.start();
                    top.start();
                }
            } else {
                Toast.makeText(
                        owner,
                        owner.getResources().getString(
                                R.string.open_network),
                        Toast.LENGTH_SHORT).show();
                owner.refreshView.finishRefresh();
                if (owner.dialog != null
                        && owner.dialog.isShowing()) {
                    owner.dialog.dismiss();
                }
            }
            return;
        case 111:
            // Page 0 always gets a new adapter over the same lists, set on the list view in place
            // of the old one. Later pages only notify the existing adapter, creating one if none
            // exists.
            if (owner.pageIndex == 0) {
                Log.d(owner.tag, "handleMessage mImgTimes == 0");
                owner.listView.setAdapter(null);
                owner.adapter = new CopyFindOtherMoreAdapter(
                        owner, owner.activities,
                        owner.comments, owner.sportsApp,
                        PersonalPageMainActivity.userSex, 2);
                // When the new adapter has no details callback, the activity is set as the
                // callback and pendingList starts as a new empty list.
                if (owner.adapter.getDetailsCallback() == null) {
                    owner.adapter.setDetailsCallback(owner);
                    owner.pendingList = new ArrayList<>();
                }
                owner.listView.setAdapter(owner.adapter);
                owner.refreshView.finishRefresh();
            } else {
                if (owner.adapter == null) {
                    owner.adapter = new CopyFindOtherMoreAdapter(
                            owner, owner.activities,
                            owner.comments,
                            owner.sportsApp, PersonalPageMainActivity.userSex, 2);
                }
                owner.adapter.notifyDataSetChanged();
                owner.refreshView.finishRefresh();
            }
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
            return;
        case 112:
            // 112 leaves the comments already shown in place; it only warns about the network,
            // closes the dialog, notifies any adapter and ends the pull-to-refresh.
            if (!owner.sportsApp.isOpenNetwork()) {
                Toast.makeText(
                        owner,
                        owner.getResources().getString(
                                R.string.open_network),
                        Toast.LENGTH_SHORT).show();
            }
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
            if (owner.adapter != null) {
                owner.adapter.notifyDataSetChanged();
            }
            owner.refreshView.finishRefresh();
            return;
        case 113:
            // 113 breaks out of the switch, so its only effect is the notify at the end.
            break;
        case 114:
            // The toast depends on what is already listed: comments left from earlier pages give
            // no_more_task, and an empty list gives no_first_task.
            if (owner.comments.size() != 0) {
                Toast.makeText(
                        owner,
                        owner.getResources().getString(
                                R.string.no_more_task),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(
                        owner,
                        owner.getResources().getString(
                                R.string.no_first_task),
                        Toast.LENGTH_SHORT).show();
            }
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
            // Without an adapter yet, one is created and attached so that the empty list is still
            // bound.
            if (owner.adapter == null) {
                owner.listView.setAdapter(null);
                owner.adapter = new CopyFindOtherMoreAdapter(
                        owner, owner.activities,
                        owner.comments, owner.sportsApp,
                        PersonalPageMainActivity.userSex, 2);
                owner.listView.setAdapter(owner.adapter);
            }
            owner.adapter.notifyDataSetChanged();
            owner.refreshView.finishRefresh();
            return;
        case 115:
        	// 115 calls resetState and then starts both loaders, checking the network but not the
        	// session id.
        	owner.resetState();
            ListLoadThread updateThread1 = new ListLoadThread(
                    owner);
            TopListLoadThread top1 = new TopListLoadThread(
                    owner);
            if (!owner.sportsApp.isOpenNetwork()) {
                Toast.makeText(
                        owner,
                        owner.getResources().getString(
                                R.string.open_network),
                        Toast.LENGTH_SHORT).show();
                owner.refreshView.finishRefresh();
                if (owner.dialog != null
                        && owner.dialog.isShowing()) {
                    owner.dialog.dismiss();
                }
                return;
            }
            updateThread1.start();
            top1.start();
            return;
        case 116:
            // 116 carries a Boolean in obj. The app's current sport user is applied in every case,
            // while the loaders restart only when the flag is true, under the same network and
            // session checks as code 1.
            boolean needRefresh = ((Boolean) message.obj)
                    .booleanValue();
            owner.applySportUser(SportsApp.getInstance().getSportUser());
            if (needRefresh) {
                owner.resetState();
                ListLoadThread updateThread11 = new ListLoadThread(
                        owner);
                TopListLoadThread top11 = new TopListLoadThread(
                        owner);
                if (owner.sportsApp.isOpenNetwork()) {
                    if (owner.sportsApp.getSessionId() != null
                            && !owner.sportsApp
                                    .getSessionId().equals("")) {
                        updateThread11.start();
                        top11.start();
                    }
                } else {
                    Toast.makeText(
                            owner,
                            owner.getResources().getString(
                                    R.string.open_network),
                            Toast.LENGTH_SHORT).show();
                    owner.refreshView.finishRefresh();
                    if (owner.dialog != null
                            && owner.dialog.isShowing()) {
                        owner.dialog.dismiss();
                    }
                }
            }
            return;
        case 120:
            // Replaces the matching item and syncs the like count of items sharing its id
            CommentListener comment = (CommentListener) message.obj;
            // Entries match on getKey, while the like sync matches on getItemId and runs only if
            // the counts differ. For example, an update with item 7 and 5 likes sets 5 on every
            // entry for item 7, then replaces the entry with its key.
            for (int i1 = 0; i1 < owner.comments.size(); i1++) {
                if (comment.getKey().equals(
                        owner.comments.get(i1).getKey())) {
                    if (comment.getLikeCount() != owner.comments
                            .get(i1).getLikeCount()) {
                        for (int j = 0; j < owner.comments
                                .size(); j++) {
                            if (comment.getItemId() == owner.comments
                                    .get(j).getItemId()) {
                                owner.comments
                                        .get(j)
                                        .setLikeCount(
                                                comment.getLikeCount());
                            }
                        }
                    }
                    owner.comments.set(i1, comment);
                    owner.adapter.notifyDataSetChanged();
                }
            }
            return;
        case 124:
            if (owner!=null) {
                // 124 means an empty top list; the handler only reads its size and returns,
                // changing nothing.
                owner.topComments.size();
			}
            return;
        case 125:
            if (owner.topComments!=null&&owner.topComments.size()!=0) {
                Log.i("zhiding", "置顶数组的长度："+owner.topComments.size());
                // 125 inserts at index 0 each top comment whose item id equals that of the current
                // first comment. If comments is empty, lastTopComment keeps its earlier value, and
                // if that value is null nothing is inserted.
                int currentSelectItem = owner.listView.getSelectedItemPosition();
                    owner.topComments.get(0).setSection(2);
                    if (owner.comments.size()!=0) {
                        owner.lastTopComment = owner.comments.get(0);
					}
                    // The reversal is done in place on the shared list, which TopListLoadThread
                    // clears and refills before sending each 125.
                    Collections.reverse(owner.topComments);
                    for (int j = 0; j < owner.topComments.size(); j++) {
					if (owner.lastTopComment != null) {
						if (owner.lastTopComment.getItemId() == owner.topComments
								.get(j).getItemId()) {
							  owner.comments.add(0, owner.topComments.get(j));
	                          // Each insert pushes the rows down by one, so the selection moves
	                          // with them. With nothing selected, getSelectedItemPosition gives -1
	                          // and the selection goes to 0.
	                          owner.listView.setSelection(currentSelectItem+1);
	                          if (owner.adapter!=null) {
	                              owner.adapter.notifyDataSetChanged();
	                          }
	                          owner.refreshView
	                          .finishRefresh();
						}
					}
					}
            }
            return;
        case 126:
            // 126 follows a null top list: it warns about the network when it is off, otherwise
            // shows no_tops, and then breaks to the notify at the end.
            if (!owner.sportsApp.isOpenNetwork()) {
                Toast.makeText(
                        owner,
                        owner.getResources().getString(
                                R.string.open_network),
                        Toast.LENGTH_SHORT).show();
                break;
            }
            if (owner!=null) {
                Toast.makeText(
                        owner,
                        owner.getResources()
                                .getString(R.string.no_tops),
                        Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            return;
        }
        // Reached only by 113 and 126, the codes that break rather than return.
        if (owner.adapter != null) {
            owner.adapter.notifyDataSetChanged();
        }
    }

    final PersonalPageMainActivity owner;

}
