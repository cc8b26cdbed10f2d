/*
 * Each call records the tapped item as the reply target, then toggles the reply row. If the row is
 * closed, it opens it, sets a hint by type and scrolls the list toward the item; if it is open, it
 * closes it and calls hideInput.
 */
package com.valroto.exercise;

import android.util.Log;
import android.view.View;

class FirstResultCallback
  implements ItemActionCallback
{
  final FindMeHandler handler;

  FirstResultCallback(FindMeHandler paramFindMeHandler)
  {
    this.handler = paramFindMeHandler;
  }

  public void onAction(int position, String nameCN, int type, String id, String name)
  {
    handler.activity.replyPosition = position;
    handler.activity.replyNameCN = nameCN;
    handler.activity.replyType = type;
    handler.activity.replyId = id;
    handler.activity.replyName = name;
    if (handler.activity.replyClosed) {
      handler.activity.replyClosed = false;
      int topmostPos = handler.activity.inputLayout.getVisibility();
      Log.e("FindMeFragment", "ss------------" + topmostPos);
      
      // 0 is View.VISIBLE, so focus is requested only while the input row shows.
      if (topmostPos == 0) {
    	  handler.activity.requestInputFocus();
      }
      
      // Only types 1 and 2 make the reply row visible; any other type still marks it open and
      // scrolls.
      if (type == 1) {
          handler.activity.replyEdit.setHint(handler.activity.getResources().getString(R.string.input_reply_content));
          handler.activity.replyLayout.setVisibility(View.VISIBLE);
      } 
        
      if (type == 2) {
          handler.activity.replyEdit.setHint(handler.activity.getResources().getString(R.string.text_reply) + "  :" + name);
          handler.activity.replyLayout.setVisibility(View.VISIBLE);
      } 
      
      handler.scheduleScroll(position);
    } else {
      handler.activity.replyLayout.setVisibility(View.GONE);
      handler.activity.replyClosed = true;
      handler.activity.hideInput();
    }
  }
}
