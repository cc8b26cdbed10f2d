package com.valroto.exercise;

import android.util.Log;
import android.view.View;

class FirstFilterCallback
  implements DetailsCallback
{
  final FindMessageHandler handler;
  
  FirstFilterCallback(FindMessageHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  public void onDetailsSelected(int position, String findId, int type, String userId, String userName)
  {
    this.handler.fragment.commentPosition = position;
    this.handler.fragment.commentFindId = findId;
    this.handler.fragment.commentType = type;
    this.handler.fragment.commentUserId = userId;
    this.handler.fragment.commentUserName = userName;
    if (this.handler.fragment.commentBarHidden)
    {
      this.handler.fragment.commentBarHidden = false;
      int visibility = this.handler.fragment.facePanel.getVisibility();
      Log.e("FindFragment", "ss------------" + visibility);
      if (visibility == 0) {
        this.handler.fragment.hideFacePanel();
      }
      if (type == 1)
      {
        this.handler.fragment.commentEdit.setHint(this.handler.fragment.getActivity().getResources().getString(2131296524));
        this.handler.fragment.commentBar.setVisibility(View.VISIBLE);
        if (this.handler.fragment.commentBarAttached == 0)
        {
          this.handler.fragment.commentBarController.attach(this.handler.fragment.commentBar);
          this.handler.fragment.commentBarAttached = 1;
        }
      }
      if (type == 2)
      {
        String hint = this.handler.fragment.getActivity().getResources().getString(2131296495);
        this.handler.fragment.commentEdit.setHint(hint + "  :" + userName);
        this.handler.fragment.commentBar.setVisibility(View.VISIBLE);
        if (this.handler.fragment.commentBarAttached == 0)
        {
          this.handler.fragment.commentBarController.attach(this.handler.fragment.commentBar);
          this.handler.fragment.commentBarAttached = 1;
        }
      }
      this.handler.scrollToItem(position);
      return;
    }
    this.handler.fragment.commentBar.setVisibility(View.GONE);
    if (this.handler.fragment.commentBarAttached == 1)
    {
      this.handler.fragment.commentBarController.detach(this.handler.fragment.commentBar);
      this.handler.fragment.commentBarAttached = 0;
    }
    this.handler.fragment.hideCommentInput();
    this.handler.fragment.commentBarHidden = true;
  }
}
