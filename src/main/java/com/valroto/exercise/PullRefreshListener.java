/*
 * Handles pull events for a FollowListFragment. Value 1 reloads the list and value 2 advances to
 * the next page. With no open network, either value shows a short toast and ends the pull.
 */
package com.valroto.exercise;

import android.widget.Toast;

import com.valroto.exercise.view.PageListener;

class PullRefreshListener implements PageListener{
  final FollowListFragment fragment;

  PullRefreshListener( FollowListFragment paramFollowListFragment){
    fragment = paramFollowListFragment;
  }

  @Override
  public void onRefresh( int which) {
    switch ( which) {
    case 1:
      if( fragment.sportsApp.isOpenNetwork() ){
        // While reloading, restart at page 0. Otherwise replace loadTask with a new
        // FeedLoadTask.
        if( fragment.reloading ){
          fragment.page =0;
          fragment.refresh();
        }else{
          // When loadInProgress is false, loadTask must already be set because it is cancelled
          // here; a new FeedLoadTask is started in either case.
          if ( !fragment.loadInProgress ){
            fragment.loadTask.cancel(true);
          }
          fragment.loadTask = new FeedLoadTask(fragment);
          fragment.loadTask.execute(new Void[0]);
        }
      }else{
        Toast.makeText( fragment.getActivity(), fragment.getResources().getString(R.string.network_noconnect), Toast.LENGTH_SHORT).show();
        // The pull indicator is ended even though nothing was loaded.
        fragment.pullRefreshView.finishRefresh();
      }
      break;
    case 2:
      if( fragment.sportsApp.isOpenNetwork() ){
        // For example, page 2 becomes 3 before refresh is called.
        fragment.page = (1 + fragment.page);
        fragment.refresh();
      }else{
        Toast.makeText( fragment.getActivity(), fragment.getResources().getString(R.string.network_noconnect), Toast.LENGTH_SHORT).show();
        fragment.pullRefreshView.finishRefresh();
      }
      break;
    }
  }
}
