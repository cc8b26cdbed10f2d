package com.valroto.exercise;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import model.NewCommentInfo;
import com.valroto.exercise.api.ApiClient;

class UnreadCommentsTask
  extends AsyncTask<String, Void, Boolean>
{
  final FindFragment fragment;
  private NewCommentInfo result = new NewCommentInfo();
  
  UnreadCommentsTask(FindFragment fragment)
  {
    this.fragment = fragment;
  }
  
  protected Boolean checkUnread(String... params)
  {
    this.result = ApiClient.getUnreadCommentInfo(this.fragment.app.getSessionId(), this.fragment.app.getSportUser().getUserId());
    if (this.result == null) {
      return Boolean.valueOf(false);
    }
    return Boolean.valueOf(true);
  }
  
  protected void onUnreadChecked(Boolean success)
  {
    super.onPostExecute(success);
    if (success.booleanValue())
    {
      if (this.result.getNewCommentCount() > 0)
      {
        this.fragment.unreadLayout.setVisibility(View.VISIBLE);
        this.fragment.unreadText.setText("您有" + this.result.getNewCommentCount() + "条消息");
        this.fragment.imageLoader.loadImage(this.result.getImg(), this.fragment.unreadAvatar, null);
      }
    }
    else {
      Log.e("FindFragment", "更新未读评论信息失败");
    }
  }
  
  @Override
  protected Boolean doInBackground(String... params)
  {
    return checkUnread(params);
  }
  
  @Override
  protected void onPostExecute(Boolean success)
  {
    onUnreadChecked(success);
  }
}
