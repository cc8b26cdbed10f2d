package com.valroto.exercise;

import android.widget.Toast;

import com.valroto.exercise.view.PageListener;

class ReloadSelectListener
  implements PageListener
{
  final FindFragment fragment;
  
  ReloadSelectListener(FindFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh(int type)
  {
    if (this.fragment.app.isOpenNetwork())
    {
      switch (type)
      {
      case 1: 
        {
          this.fragment.imgTimes = 0;
          FindListThread findListThread = new FindListThread(this.fragment);
          TopListThread topListThread = new TopListThread(this.fragment);
          findListThread.start();
          topListThread.start();
          new UnreadCommentsTask(this.fragment).execute(new String[] { "" });
          break;
        }
      case 2: 
        {
          FindFragment findFragment = this.fragment;
          findFragment.imgTimes = (1 + findFragment.imgTimes);
          new FindListThread(this.fragment).start();
          new UnreadCommentsTask(this.fragment).execute(new String[] { "" });
          break;
        }
      default: 
        break;
      }
    }
    else
    {
      Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(2131296315), Toast.LENGTH_SHORT).show();
      this.fragment.refreshView.onRefreshComplete();
      if ((this.fragment.loadingDialog != null) && (this.fragment.loadingDialog.isShowing())) {
        this.fragment.loadingDialog.dismiss();
      }
    }
  }
}
