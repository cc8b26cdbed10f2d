package com.valroto.exercise;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import order.CommentListener;

class FindMessageHandler
  extends Handler
{
  final FindFragment fragment;
  
  FindMessageHandler(FindFragment fragment)
  {
    this.fragment = fragment;
  }
  
  final void scrollToItem(int position)
  {
    Rect rect = new Rect();
    this.fragment.getItemView(1 + position, this.fragment.listView).getGlobalVisibleRect(rect);
    postDelayed(new ScrollToViewRunnable(this, rect), 500L);
  }
  
  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    case 111: 
      if (this.fragment.imgTimes == 0)
      {
        Log.d("FindFragment", "handleMessage mImgTimes == 0");
        this.fragment.listView.setAdapter(null);
        if (this.fragment.findList.size() % 2 != 0)
        {
          for (int j = 0; j < this.fragment.findList.size(); j++) {
            this.fragment.findList.get(j).setType(0);
          }
          this.fragment.findList.get(0).setType(2);
        }
        this.fragment.adapter = new CopyFindOtherMoreAdapter(this.fragment.getActivity(), this.fragment.activityList, this.fragment.findList, this.fragment.app, FindFragment.adapterMode, 1);
        this.fragment.listView.setAdapter(this.fragment.adapter);
        this.fragment.adapter.setDetailsCallback(new FirstFilterCallback(this));
        this.fragment.refreshView.onRefreshComplete();
      }
      else
      {
        if (this.fragment.adapter == null)
        {
          this.fragment.adapter = new CopyFindOtherMoreAdapter(this.fragment.getActivity(), this.fragment.activityList, this.fragment.findList, this.fragment.app, FindFragment.adapterMode, 1);
          this.fragment.listView.setAdapter(this.fragment.adapter);
          this.fragment.adapter.setDetailsCallback(new SecondFilterCallback(this));
        }
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.refreshView.onRefreshComplete();
      }
      if ((this.fragment.loadingDialog != null) && (this.fragment.loadingDialog.isShowing())) {
        this.fragment.loadingDialog.dismiss();
      }
      break;
    case 112: 
      if (this.fragment.imgTimes > 0)
      {
        FindFragment findFragment = this.fragment;
        findFragment.imgTimes = (-1 + findFragment.imgTimes);
      }
      if (!this.fragment.app.isOpenNetwork() && this.fragment.getActivity() != null) {
        Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(2131296315), Toast.LENGTH_SHORT).show();
      } else if (this.fragment.getActivity() != null) {
        Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(2131297031), Toast.LENGTH_SHORT).show();
      }
      if ((this.fragment.loadingDialog != null) && (this.fragment.loadingDialog.isShowing())) {
        this.fragment.loadingDialog.dismiss();
      }
      this.fragment.refreshView.onRefreshComplete();
      break;
    case 113: 
      new UnreadCommentsTask(this.fragment).execute(new String[] { "" });
      if (this.fragment.adapter != null) {
        this.fragment.adapter.notifyDataSetChanged();
      }
      break;
    case 114: 
      if (this.fragment.getActivity() != null)
      {
        if (this.fragment.findList.size() != 0) {
          Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(2131296902), Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(2131296929), Toast.LENGTH_SHORT).show();
        }
      }
      if ((this.fragment.loadingDialog != null) && (this.fragment.loadingDialog.isShowing())) {
        this.fragment.loadingDialog.dismiss();
      }
      if (this.fragment.adapter == null)
      {
        this.fragment.listView.setAdapter(null);
        if (this.fragment.findList.size() % 2 != 0)
        {
          for (int j = 0; j < this.fragment.findList.size(); j++) {
            this.fragment.findList.get(j).setType(0);
          }
          this.fragment.findList.get(0).setType(2);
        }
        this.fragment.adapter = new CopyFindOtherMoreAdapter(this.fragment.getActivity(), this.fragment.activityList, this.fragment.findList, this.fragment.app, FindFragment.adapterMode, 1);
        this.fragment.listView.setAdapter(this.fragment.adapter);
      }
      this.fragment.adapter.notifyDataSetChanged();
      this.fragment.refreshView.onRefreshComplete();
      break;
    case 115: 
      {
        this.fragment.resetData();
        FindListThread findListThread = new FindListThread(this.fragment);
        TopListThread topListThread = new TopListThread(this.fragment);
        if (this.fragment.app.isOpenNetwork())
        {
          findListThread.start();
          topListThread.start();
          break;
        }
        if (this.fragment.getActivity() != null)
          Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(2131296315), Toast.LENGTH_SHORT).show();
        this.fragment.refreshView.onRefreshComplete();
        if ((this.fragment.loadingDialog != null) && (this.fragment.loadingDialog.isShowing())) {
          this.fragment.loadingDialog.dismiss();
        }
        break;
      }
    case 116: 
      {
        Bundle bundle = ((Intent)message.obj).getBundleExtra("useredit");
        boolean faceChanged = bundle.getBoolean("isfacechanged");
        String userName = bundle.getString("username");
        if (faceChanged) {
          this.fragment.refreshFace();
        }
        this.fragment.userNameText.setText(userName);
        break;
      }
    case 119: 
      this.fragment.commentBar.setVisibility(View.GONE);
      this.fragment.commentBarHidden = true;
      this.fragment.hideCommentInput();
      break;
    case 120: 
      {
        CommentListener changedItem = (CommentListener)message.obj;
        for (int j = 0; j < this.fragment.findList.size(); j++)
        {
          if (changedItem.getId().equals(this.fragment.findList.get(j).getId()))
          {
            if (changedItem.getFollowState() != this.fragment.findList.get(j).getFollowState())
            {
              // Apply the new state to every item of the same user
              for (int k = 0; k < this.fragment.findList.size(); k++) {
                if (changedItem.getUserId() == this.fragment.findList.get(k).getUserId()) {
                  this.fragment.findList.get(k).setFollowState(changedItem.getFollowState());
                }
              }
            }
            this.fragment.findList.set(j, changedItem);
          }
        }
        if (this.fragment.adapter != null) {
          this.fragment.adapter.notifyDataSetChanged();
        }
        break;
      }
    case 121: 
      {
        List ids = (List)message.obj;
        if ((ids != null) && (ids.size() > 0))
        {
          for (int j = 0; j < this.fragment.findList.size(); j++)
          {
            for (int k = 0; k < ids.size(); k++)
            {
              if (this.fragment.findList.get(j).getId().equals(ids.get(k)))
              {
                this.fragment.findList.remove(j);
                // Recheck the item that moved into this position
                j--;
                break;
              }
            }
          }
          if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
          }
        }
        break;
      }
    case 123: 
      {
        String id = (String)message.obj;
        if ((id != null) && (!"".equals(id)))
        {
          for (int j = 0; j < this.fragment.findList.size(); j++) {
            if (this.fragment.findList.get(j).getId().equals(id)) {
              this.fragment.findList.remove(j);
              j--;
            }
          }
          if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
          }
        }
        break;
      }
    case 124: 
      if (this.fragment.getActivity() != null) {
        this.fragment.topList.size();
      }
      break;
    case 125: 
      if ((this.fragment.topList != null) && (this.fragment.topList.size() != 0))
      {
        Log.i("zhiding", "置顶数组的长度：" + this.fragment.topList.size());
        int selectedItemPosition = this.fragment.listView.getSelectedItemPosition();
        this.fragment.topList.get(0).setType(2);
        for (int j = 0; j < this.fragment.topList.size(); j++)
        {
          this.fragment.findList.add(j, this.fragment.topList.get(j));
          this.fragment.listView.setSelection(selectedItemPosition + 1);
          if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
          }
          this.fragment.refreshView.onRefreshComplete();
        }
      }
      break;
    case 126: 
      if (!this.fragment.app.isOpenNetwork()) {
        Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(2131296315), Toast.LENGTH_SHORT).show();
      } else if (this.fragment.getActivity() != null) {
        Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(2131296843), Toast.LENGTH_SHORT).show();
      }
      if ((this.fragment.loadingDialog != null) && (this.fragment.loadingDialog.isShowing())) {
        this.fragment.loadingDialog.dismiss();
      }
      this.fragment.refreshView.onRefreshComplete();
      break;
    default: 
      break;
    }
  }
}
