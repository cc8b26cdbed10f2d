/*
 * AsyncTask that fetches one page of users who liked an item, using the session id,
 * activity.pageIndex and activity.uid, and merges the page into activity.items on the UI thread.
 * It shares fields with ZanListItemListener: position 0 makes the result replace the list, and
 * hasMore and loading are both cleared when a load ends.
 */
package com.valroto.exercise.newversion.newact;

import android.os.AsyncTask;
import android.widget.Toast;

import order.FriendInfo;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import app.social.FriendAdapter;

import java.util.ArrayList;

// 显示界面任务
class ZanListLoadTask extends
        AsyncTask<Void, Integer, ArrayList<FriendInfo>> {
    final ZanListUserActivity activity;

    ZanListLoadTask(ZanListUserActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<FriendInfo> doInBackground(Void... params) {
        // Either exception leaves the result null, which onPostExecute treats as a failed load.
        ArrayList<FriendInfo> resultZanList = null;
        try {
            resultZanList = ApiClient.getZanList(
                    activity.sportsApp.getSessionId(), activity.pageIndex, activity.uid);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }


        return resultZanList;
    }

    @Override
    protected void onPostExecute(ArrayList<FriendInfo> result) {
        super.onPostExecute(result);
        // 在这里清除
        if (activity.position == 0)
            activity.items.clear();

        if (result != null) {

            // New items are appended in the order received. The adapter is created on the first
            // success and shares the items list, so later loads only need a notify.
            for (FriendInfo info : result)
                activity.items.add(info);
            if (activity.listAdapter == null) {
                activity.listAdapter = new FriendAdapter(activity.context, activity.items, activity.sportsApp);
                activity.listView.setAdapter(activity.listAdapter);
            } else {
                activity.listAdapter.notifyDataSetChanged();
            }

            if (activity.listAdapter != null)
                activity.listAdapter.notifyDataSetChanged();
            if (activity.refreshListView != null)
                activity.refreshListView.completeRefresh();
        } else {
            // On failure the adapter is still notified, so a list cleared above is redrawn empty;
            // the refresh then ends and a toast from a string resource is shown.
            if (activity.listAdapter != null)
                activity.listAdapter.notifyDataSetChanged();
            if (activity.refreshListView != null)
                activity.refreshListView.completeRefresh();
            Toast.makeText(activity.context, activity.getString(2131296776), Toast.LENGTH_SHORT).show();
        }
        // 消除动画效果
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();

        // Both flags are reset on every outcome, so after any load the refresh listener sees
        // hasMore as false.
        activity.hasMore = false;
        activity.loading = false;
    }
}
