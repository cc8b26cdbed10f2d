/*
 * Loads one page of users for a FollowListFragment and merges it into the fragment's list.
 * listMode 0 fetches the follow list, listMode 1 searches nearby users by the fragment's keyword,
 * and any other mode yields null. showFeed runs on the UI thread after the fetch. It rebuilds the
 * adapter for page 0 or appends for later pages, shows a toast on null, and then clears the
 * fragment's loading flag.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.model.UserNearby;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.ArrayList;

class FeedLoadTask extends AsyncTask<Void, Void, ArrayList<UserNearby>> {
  final FollowListFragment fragment;

  FeedLoadTask( FollowListFragment paramFollowListFragment){
    fragment = paramFollowListFragment;
  }

  protected  ArrayList<UserNearby> loadFeed( Void[] params){
    ArrayList<UserNearby> feedList;
    if (fragment.listMode == 0) {
      try {
        feedList = (ArrayList<UserNearby>) ApiClient.getFollowList(fragment.page, fragment.sportsApp.getSessionId());
      } catch (ServerException localServerException) {
        localServerException.printStackTrace();
        feedList = null;
      } catch (NetworkException localNetworkException) {
        localNetworkException.printStackTrace();
        feedList = null;
      }
    } else {
      if (fragment.listMode == 1) {
        try {
          // A NetworkException here is caught without returning, so control reaches the null
          // assignment below; a ServerException returns null directly.
          return (ArrayList<UserNearby>) ApiClient.searchNearbyUsers(fragment.page, fragment.sportsApp.getSessionId(), fragment.keyword);
        } catch (ServerException localServerException) {
          localServerException.printStackTrace();
          return null;
        } catch (NetworkException localNetworkException) {
          localNetworkException.printStackTrace();
        }
      }
      // Reached for listMode values other than 0 and 1, and after a NetworkException in search
      // mode.
      feedList = null;
    }
    return feedList;
  }

  protected void showFeed(ArrayList<UserNearby> result) {
    super.onPostExecute(result);
    // Page 0 is a fresh load, so old users are dropped before adding; on page 2, for example,
    // earlier users stay and the new ones are appended.
    if (fragment.page == 0)
    {
      fragment.users.clear();
    }
    if ( result!= null) {
      for (UserNearby localUserNearby2 : result) {
        fragment.users.add(localUserNearby2);
      }
      if (fragment.page == 0) {
        Log.d( "FriendsFragment", "handleMessage mImgTimes == 0");
        // The list is detached first, then a new FollowAdapter over the same users list is
        // attached.
        fragment.listView.setAdapter(null);
        fragment.adapter = new FollowAdapter(fragment.getActivity(), fragment.users, fragment.sportsApp);
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.setAdapter(fragment.adapter);
        fragment.pullRefreshView.finishRefresh();
      } else {
        // Later pages reuse the existing adapter; one is created only if none exists yet.
        if (fragment.adapter == null)
          fragment.adapter = new FollowAdapter(fragment.getActivity(),fragment.users, fragment.sportsApp);
        fragment.adapter.notifyDataSetChanged();
        fragment.pullRefreshView.finishRefresh();
      }
      fragment.updateEmptyState(); 
    } else if(result == null) {
      // getActivity() is null once the fragment is detached; the toast is skipped then, but the
      // pull still finishes.
      if (fragment.getActivity() != null)
        Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.notsearch), Toast.LENGTH_SHORT).show();
      fragment.pullRefreshView.finishRefresh();
      fragment.updateEmptyState();
    }
    fragment.searchInput.requestFocus();
    fragment.loading = false;  
  }

  @Override
  protected ArrayList<UserNearby> doInBackground(Void[] params) {
    return loadFeed(params);
  }

  @Override
  protected void onPostExecute(ArrayList<UserNearby> result){
    showFeed(result);
  }
}
