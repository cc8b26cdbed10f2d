package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SendMsgClickListener
  implements View.OnClickListener
{
  final ActivityInfoWebView activity;
  
  SendMsgClickListener(ActivityInfoWebView activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.activity.app.isOpenNetwork())
    {
      if (this.activity.currentTime.after(this.activity.endTime))
      {
        Toast.makeText(this.activity, this.activity.getString(2131296975), Toast.LENGTH_SHORT).show();
      }
      else
      {
        Intent intent = new Intent(this.activity, FindFriendsSendMsg.class);
        intent.putExtra("title_name", this.activity.titleName);
        intent.putExtra("activity_id", this.activity.activityId);
        this.activity.startActivity(intent);
      }
    }
    else
    {
      Toast.makeText(this.activity, this.activity.getString(2131296640), Toast.LENGTH_SHORT).show();
    }
  }
}
