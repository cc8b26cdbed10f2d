package com.valroto.exercise;

import android.view.View;
import android.widget.AdapterView;

class DropdownItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FindFragment fragment;
  
  DropdownItemClickListener(FindFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    view.setSelected(true);
    if (!this.fragment.commentBarHidden)
    {
      this.fragment.commentBar.setVisibility(View.GONE);
      this.fragment.commentBarHidden = true;
      if (this.fragment.commentBarAttached == 1)
      {
        this.fragment.commentBarController.detach(this.fragment.commentBar);
        this.fragment.commentBarAttached = 0;
      }
    }
    this.fragment.hideCommentInput();
  }
}
