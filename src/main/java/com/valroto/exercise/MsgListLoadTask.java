/*
 * Loads one page of activity items off the main thread and appends them to the ActivityList's
 * items. doInBackground delegates to loadList, which reads the session id and owner.pageNumber.
 * onPostExecute delegates to showList, which runs on the main thread and updates the adapter,
 * empty view and pull-to-refresh.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.view.View;

import model.ActivityItem;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.List;

/**
 * a background task to load activity msg list from server<br>
 * not save it into local database
 * 
 */
class MsgListLoadTask extends AsyncTask<Void, Void, List<ActivityItem>> {
	final ActivityList owner;
	MsgListLoadTask(ActivityList ow){
		this.owner = ow;
	};
	
    /**
     * Server and network errors are printed and swallowed, so loadList returns null. Any other
     * exception propagates out of doInBackground.
     */
    protected List<ActivityItem> loadList(Void... params) {
        List<ActivityItem> newest = null;

        try {
            String sessionId = ((SportsApp) owner.getActivity().getApplication()).getSessionId();
            
            newest = ApiClient.getActivityList(sessionId,owner.pageNumber);

        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        return newest;
    }
    
    @Override
    protected List<ActivityItem> doInBackground(Void... params) {
        return loadList(params);
    }

    protected void showList(List<ActivityItem> result) {
        super.onPostExecute(result);

        owner.hideProgress();
        // A null result means a failed load. It leaves the list as it is; the progress is hidden
        // and the refresh indicator is completed.
        if (result != null) {
            // Items are appended to earlier pages rather than replacing them. The adapter is built
            // on the first non-empty result; later results only notify it, and that path also ends
            // the pull-to-refresh.
            if (result.size() > 0) {
                for (ActivityItem item : result) {
                	owner.activityItems.add(item);
                }
                
                if (owner.adapter == null) {
                	owner.adapter = new MsgListAdapter(owner.getActivity(), owner.activityItems);
                	owner.listView.setAdapter(owner.adapter);
                } else {
                	owner.adapter.notifyDataSetChanged();
                	owner.refreshListView.onRefreshComplete();
                }
                owner.emptyView.setVisibility(View.GONE);
            } else if (result.size() == 0) {
            	if(owner.activityItems.size() == 0){
            		owner.activityItems.clear();
            		if (owner.adapter == null) {
                    	owner.adapter = new MsgListAdapter(owner.getActivity(), owner.activityItems);
                    	owner.listView.setAdapter(owner.adapter);
                    } else {
                    	owner.adapter.notifyDataSetChanged();
                    	owner.refreshListView.onRefreshComplete();
                    }
            		owner.refreshListView.onRefreshComplete();
            		owner.emptyView.setVisibility(View.VISIBLE);
            	}else if(owner.activityItems.size()>0){
            		owner.refreshListView.onRefreshComplete();
            	}
                
            }
        } else {
        	owner.refreshListView.onRefreshComplete();
        }
    }
    
    @Override
    protected void onPostExecute(List<ActivityItem> result) {
        showList(result);
    }

}
