package com.valroto.exercise;

import android.widget.Toast;

import com.valroto.exercise.view.PageListener;

/**
 * Starts list fetches for pull-to-refresh requests. With a network connection, page 1 resets
 * imgTimes to 0 and page 2 increments it, and both start a FetchListThread; other page values do
 * nothing. Without a connection it shows a toast and ends the refresh indicator itself, since no
 * fetch will run.
 */
class PageRequestListener implements PageListener {

    final FindMeActivity activity;

    PageRequestListener(FindMeActivity findMeActivity) {
        this.activity = findMeActivity;
    }

    @Override
    public void onRefresh(int page) {
        if (this.activity.sportsApp.isOpenNetwork()) {
            switch (page) {
                case 1:
                    this.activity.imgTimes = 0;
                    new FetchListThread(this.activity).start();
                    return;
                case 2:
                    FindMeActivity findMeActivity = this.activity;
                    findMeActivity.imgTimes++;
                    new FetchListThread(this.activity).start();
                    return;
                default:
                    return;
            }
        } else {
            Toast.makeText(this.activity.getApplication(), this.activity.getResources().getString(R.string.findfriends_l_network_failure), Toast.LENGTH_SHORT).show();
            this.activity.refreshView.onRefreshComplete();
        }
    }

}
