package com.valroto.exercise;

import android.view.View;
import android.widget.AbsListView;

class ScrollStateListener
  implements AbsListView.OnScrollListener
{
  final FindFragment fragment;
  
  ScrollStateListener(FindFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (!this.fragment.commentBarHidden)
    {
      this.fragment.commentBar.setVisibility(View.GONE);
      this.fragment.commentBarHidden = true;
    }
    this.fragment.hideCommentInput();
  }
}
