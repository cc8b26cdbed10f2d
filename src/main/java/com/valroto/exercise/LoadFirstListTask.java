package com.valroto.exercise;

import android.os.AsyncTask;

import java.util.List;

import model.ActivityItem;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

class LoadFirstListTask
  extends AsyncTask<Void, Void, List<ActivityItem>>
{
  final FindFragment fragment;
  
  LoadFirstListTask(FindFragment fragment)
  {
    this.fragment = fragment;
  }
  
  protected List<ActivityItem> fetchList(Void... params)
  {
    List<ActivityItem> list = null;
    try
    {
      list = ApiClient.getActivityList(this.fragment.app.getSessionId(), 0);
    }
    catch (ServerException e)
    {
      e.printStackTrace();
    }
    catch (NetworkException e)
    {
      e.printStackTrace();
    }
    return list;
  }
  
  protected void onListLoaded(List<ActivityItem> list)
  {
    super.onPostExecute(list);
    if ((list != null) && (list.size() > 0))
    {
      for (ActivityItem item : list) {
        this.fragment.activityList.add(item);
      }
    }
  }
  
  @Override
  protected List<ActivityItem> doInBackground(Void... params)
  {
    return fetchList(params);
  }
  
  @Override
  protected void onPostExecute(List<ActivityItem> list)
  {
    onListLoaded(list);
  }
}
