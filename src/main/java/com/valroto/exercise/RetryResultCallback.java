/*
 * Does the same reply toggle as FirstResultCallback and is attached when FindMeHandler must create
 * the adapter for a later page. Each call stores the tapped item as the reply target. It then
 * opens the reply row with a hint by type and scrolls toward the item, or closes the row if it is
 * already open.
 */
package com.valroto.exercise;

import android.util.Log;
import android.view.View;

class RetryResultCallback
  implements ItemActionCallback
{
  final FindMeHandler handler;

  RetryResultCallback(FindMeHandler paramFindMeHandler)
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
  
  // Focus is requested only while the input row shows.
  if (topmostPos == View.VISIBLE) {
	  handler.activity.requestInputFocus();
  }
  
  if (type == 1) {
      handler.activity.replyEdit.setHint(handler.activity.getResources().getString(R.string.input_reply_content));
      handler.activity.replyLayout.setVisibility(View.VISIBLE);
  } 
    
  // Type 2 names the person being answered in the hint; types other than 1 and 2 leave the row's
  // visibility as it was.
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
