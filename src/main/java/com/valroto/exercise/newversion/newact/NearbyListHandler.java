/*
 * Main-thread handler that keeps the nearby-users list view in step with activity.list. Worker
 * code posts message codes. Codes 5 and 1 bind or refresh the NearbyListAdapter and end the
 * pull-to-refresh; 2 and 4 close the progress dialog and show a toast; 3 changes the loading text;
 * 6 closes the dialog. The adapter is created lazily over the same list object, so
 * notifyDataSetChanged shows whatever has been placed in that list.
 */
package com.valroto.exercise.newversion.newact;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valroto.exercise.NearbyListAdapter;

class NearbyListHandler extends Handler {
    final NewYuePaoGaoDeActivity activity;

    NearbyListHandler(NewYuePaoGaoDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // With forceRefresh set, code 5 notifies the adapter, ends the pull-to-refresh and
            // clears the flag, so later code-5 messages skip this block. Without the flag it only
            // makes sure an adapter is bound.
            case 5:
                // 强制更新
                if (activity.forceRefresh) {
                    Log.d("NearbyActivityGaode", "*******11更新适配器检测times********"
                            + activity.pageIndex + "***edti:" + activity.searchText + "****Uid:"
                            + activity.sportUser.getUid());
                    Log.d("NearbyActivityGaode", "*******检发送message11 ********");
                    // The adapter is built here if no earlier message created one, because the
                    // notify below needs it.
                    if (activity.nearbyAdapter == null) {
                        activity.nearbyAdapter = new NearbyListAdapter(
                                activity.context, activity.list,
                                activity.sportsApp
                        );
                        activity.listView.setAdapter(activity.nearbyAdapter);
                    }
                    activity.nearbyAdapter.notifyDataSetChanged();
                    activity.pullToLoadView.completeRefresh();
                    activity.forceRefresh = false;
                }
                Log.d("NearbyActivityGaode", "*******检发进入 FRESH_LIST_NEW********");
                Log.d("NearbyActivityGaode",
                        "*******检发进入 FRESH_LIST_NEW*的mList有误值*******"
                                + activity.list.size());

                // After the forced block an adapter already exists, so this creation runs only
                // when forceRefresh was false and nothing was bound yet.
                if (activity.nearbyAdapter == null) {
                    Log.d("NearbyActivityGaode", "*******22放入适配器检测times********"
                            + activity.pageIndex + "***edti:" + activity.searchText + "****Uid:"
                            + activity.sportUser.getUid());
                    activity.nearbyAdapter = new NearbyListAdapter(
                            activity.context, activity.list,
                            activity.sportsApp
                    );
                    activity.listView.setAdapter(activity.nearbyAdapter);
                }

                // The dialog is dismissed only if it exists and is still showing, so a repeated
                // message does not act on a closed or missing dialog.
                if (activity.progressDialog != null &&
                        activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                break;
            // Code 1 with pageIndex at 0 replaces the adapter outright. Any other value notifies
            // the existing adapter, creating it first if absent.
            case 1:
                if (activity.pageIndex == 0) {
                    Log.d("NearbyActivityGaode", "handleMessage mImgTimes == 0");
                    // Setting null first detaches the old adapter before the new adapter for the
                    // first page is bound.
                    activity.listView.setAdapter(null);
                    activity.nearbyAdapter = new NearbyListAdapter(
                            activity.context, activity.list,
                            activity.sportsApp
                    );
                    activity.listView.setAdapter(activity.nearbyAdapter);
                    activity.pullToLoadView.completeRefresh();
                } else {
                    if (activity.nearbyAdapter == null) {
                        activity.nearbyAdapter = new NearbyListAdapter(
                                activity.context, activity.list,
                                activity.sportsApp
                        );
                        activity.listView.setAdapter(activity.nearbyAdapter);
                    }
                    activity.nearbyAdapter.notifyDataSetChanged();
                    activity.pullToLoadView.completeRefresh();
                }
                if (activity.progressDialog != null &&
                        activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                break;
            // Codes 2 and 4 differ only in the string resource of the toast. Each one first
            // dismisses the progress dialog if it is showing.
            case 2:
                if (activity.progressDialog != null) {
                    if (activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }
                if (this != null)
                    Toast.makeText(activity.context,
                            2131296704, Toast.LENGTH_SHORT).show();

                break;
            case 3:
                // Code 3 only switches the loading label to another string resource and leaves the
                // dialog open.
                activity.loadingText.setText(2131296418);
                break;
            case 4:
                if (activity.progressDialog != null) {
                    if (activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }
                if (this != null)
                    Toast.makeText(activity.context,
                            2131296711, Toast.LENGTH_SHORT).show();

                break;
            case 6:
                // Code 6 calls dismiss without a null check, so progressDialog must already exist
                // when this message arrives.
                activity.progressDialog.dismiss();
                break;

            default:
                break;
        }
    }
}
