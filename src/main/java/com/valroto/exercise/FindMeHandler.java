/*
 * Drives the list screen from messages posted to the activity's handler. FetchListThread sends 1
 * after adding a page to dataList, 2 when the fetch failed and 4 when the page came back empty,
 * and 119 closes the reply row. Cases 1, 2 and 4 each end the pull-to-refresh and dismiss a
 * showing progress dialog. scheduleScroll is called by the item callbacks; it measures a row and
 * queues a ScrollRunnable2 that lines the list up with the reply row.
 */
package com.valroto.exercise;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class FindMeHandler extends Handler {
    final FindMeActivity activity;

    FindMeHandler(FindMeActivity activity) {
        this.activity = activity;
    }

    /**
     * The row's rectangle is taken now, from getViewAt at 1 + position, but the runnable reads the
     * reply row's rectangle only when it runs 500 ms later.
     */
    final void scheduleScroll(int paramInt)
    {
      Rect localRect = new Rect();
      activity.getViewAt(1 + paramInt, activity.listView).getGlobalVisibleRect(localRect);
      postDelayed(new ScrollRunnable2(this, localRect), 500L);
    }

    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
      default:
        break;
      case 1:
    	  // Page 0 is a refresh: the old adapter is detached and a new one is built over the same
    	  // dataList, with FirstResultCallback for item actions.
    	  if (activity.imgTimes == 0) {
	          Log.d("FindMeFragment", "handleMessage mImgTimes == 0");
	          activity.listView.setAdapter(null);
	          activity.listAdapter = new ItemListActivity(activity.context, activity.dataList, activity.app, activity.adapterConfig, activity.handler);
	          activity.listView.setAdapter(activity.listAdapter);
	          activity.listAdapter.setActionCallback(new FirstResultCallback(this));
	          activity.refreshView.onRefreshComplete();
        } else {
	        // Later pages reuse the adapter, which shares dataList, so a notify shows the rows
	        // just appended.
	        if(activity.listAdapter != null){
	          activity.listAdapter.notifyDataSetChanged();
	        } else {
	          // On a later page with no adapter yet, one is created here and attached to
	          // listView.
	          activity.listAdapter = new ItemListActivity(activity.context, activity.dataList, activity.app, activity.adapterConfig, activity.handler);
	          activity.listView.setAdapter(activity.listAdapter);
	          activity.listAdapter.setActionCallback(new RetryResultCallback(this));
	          activity.listAdapter.notifyDataSetChanged();
	        }
	        activity.refreshView.onRefreshComplete();
        }
    	  
        if ((activity.progressDialog!= null)&&(activity.progressDialog.isShowing()))
          activity.progressDialog.dismiss();
        break;
      case 2:
    	  if(!activity.app.isOpenNetwork())
    		  Toast.makeText(activity.getApplication(), activity.getResources().getString(R.string.network_connection_fault_try_again), Toast.LENGTH_SHORT).show();
    	  else if (activity.context != null) 
    		  Toast.makeText(activity.getApplication(), activity.getResources().getString(R.string.http_failed_if_again), Toast.LENGTH_SHORT).show();
    	  if ((activity.progressDialog != null) && (activity.progressDialog.isShowing())) {
    		  activity.progressDialog.dismiss();
    	  }
    	  activity.refreshView.onRefreshComplete();
    	  break;
      case 3:
    	  // Assumes listAdapter already exists, because nothing here creates one.
    	  activity.listAdapter.notifyDataSetChanged();
    	  break;
      case 4:
    	  if (activity.context != null) {
    		  // An empty page after earlier pages means the end was reached; if dataList is empty,
    		  // there is no data at all.
    		  if (activity.dataList.size() != 0) {
    			  Toast.makeText(activity.getApplication(), activity.getResources().getString(R.string.findme_tips_already_last_page), Toast.LENGTH_SHORT).show();
    		  } else {
    			  Toast.makeText(activity.getApplication(), activity.getResources().getString(R.string.findme_tips_no_data), Toast.LENGTH_SHORT).show();
    		  }
    	  }
    	  if ((activity.progressDialog != null) && (activity.progressDialog.isShowing())) {
    		  activity.progressDialog.dismiss();
    	  }
    	  // An adapter is created if it is missing, so the list still gets one even when it has no
    	  // rows.
    	  if(activity.listAdapter == null){
    		  activity.listView.setAdapter(null);
    		  activity.listAdapter = new ItemListActivity(activity.context, activity.dataList, activity.app, activity.adapterConfig, activity.handler);
    		  activity.listView.setAdapter(activity.listAdapter);
    	  	}
    	  activity.listAdapter.notifyDataSetChanged();
    	  activity.refreshView.onRefreshComplete();
    	  break;
      // 119 is the 0x77 that PopupClickListener sends before it opens its popup.
      case 119:
    	  activity.replyLayout.setVisibility(View.GONE);
		  activity.replyClosed = true;
		  activity.hideInput();
    	  break;
        }
    }
}
