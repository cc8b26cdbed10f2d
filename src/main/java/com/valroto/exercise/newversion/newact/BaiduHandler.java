/*
 * Handles the numbered messages sent by the Baidu loader and refresh threads and turns them into
 * updates of the nearby-user list, the status text and the loading dialog. Code 1 follows a page
 * that loaded, 2 a load that failed, 3 a location fix, 4 a location timeout and 6 a finished
 * marker redraw. Code 5 refreshes the list only while needRefreshList is set. The adapter is
 * created lazily over activity.userList, so new rows appear by changing that list and calling
 * notifyDataSetChanged.
 */
package com.valroto.exercise.newversion.newact;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valroto.exercise.NearbyUserAdapter;

class BaiduHandler extends Handler
{
    final NewYuePaoBaiDuActivity activity;

    BaiduHandler(NewYuePaoBaiDuActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 1:
            // Page 0 is a fresh load, so the list view is detached and given a new adapter over
            // userList instead of being notified.
            if (activity.pageIndex == 0)
            {
                Log.d(activity.TAG, "handleMessage mImgTimes == 0");
                activity.listView.setAdapter(null);
                activity.adapter = new NearbyUserAdapter(activity.context, activity.userList, activity.sportsApp);
                activity.listView.setAdapter(activity.adapter);
                activity.refreshView.onRefreshComplete();
            } else
            {
                // Later pages keep the adapter and create one only if none exists yet, so
                // notifyDataSetChanged below never runs on null.
                if (activity.adapter == null)
                {
                    activity.adapter = new NearbyUserAdapter(activity.context, activity.userList, activity.sportsApp);
                    activity.listView.setAdapter(activity.adapter);
                }
                activity.adapter.notifyDataSetChanged();
                activity.refreshView.onRefreshComplete();
            }
            // The dialog may be absent or already closed, so both are checked before dismissing.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            return;

        // Sent when the load thread's query returned no list, so the dialog is closed and a short
        // toast is shown.
        case 2:
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            if (this != null)
                Toast.makeText(activity.context, 2131296704, Toast.LENGTH_SHORT).show();
            return;

        // Sent when the location loop ends with a fix, just before the location is uploaded.
        case 3:
            activity.statusText.setText(2131296418);
            return;

        // Sent when no usable location arrives within five seconds; the load stops with no users
        // fetched.
        case 4:
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            if (this != null)
                Toast.makeText(activity.context, 2131296711, Toast.LENGTH_SHORT).show();
            return;

        case 5:
            // needRefreshList is cleared after one refresh, so later 5 messages skip this block
            // until something sets it again.
            if (activity.needRefreshList)
            {
                Log.d(activity.TAG, (new StringBuilder("*******11\u66F4\u65B0\u9002\u914D\u5668\u68C0\u6D4Btimes********")).append(activity.pageIndex).append("***edti:").append(activity.searchText).append("****Uid:").append(activity.currentUser.getUid()).toString());
                Log.d(activity.TAG, "*******\u68C0\u53D1\u9001message11 ********");
                if (activity.adapter == null)
                {
                    activity.adapter = new NearbyUserAdapter(activity.context, activity.userList, activity.sportsApp);
                    activity.listView.setAdapter(activity.adapter);
                }
                activity.adapter.notifyDataSetChanged();
                activity.refreshView.onRefreshComplete();
                activity.needRefreshList = false;
            }
            Log.d(activity.TAG, "*******\u68C0\u53D1\u8FDB\u5165 FRESH_LIST_NEW********");
            Log.d(activity.TAG, (new StringBuilder("*******\u68C0\u53D1\u8FDB\u5165 FRESH_LIST_NEW*\u7684mList\u6709\u8BEF\u503C*******")).append(activity.userList.size()).toString());
            // Whether or not a refresh was needed, this leaves the list view with an adapter.
            if (activity.adapter == null)
            {
                Log.d(activity.TAG, (new StringBuilder("*******22\u653E\u5165\u9002\u914D\u5668\u68C0\u6D4Btimes********")).append(activity.pageIndex).append("***edti:").append(activity.searchText).append("****Uid:").append(activity.currentUser.getUid()).toString());
                activity.adapter = new NearbyUserAdapter(activity.context, activity.userList, activity.sportsApp);
                activity.listView.setAdapter(activity.adapter);
            }
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            return;

        // Sent by the marker refresh thread once its redraw is done.
        case 6:
            activity.loadingDialog.dismiss();
            return;

        case 7:
            int arg1 = message.arg1;
            break;
        }
    }
}
