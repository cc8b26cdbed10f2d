/*
 * Scrolls the list by the anchor row's bottom minus the reply row's top; for example, 900 and 700
 * give 200.
 */
package com.valroto.exercise;

import android.graphics.Rect;

class ScrollRunnable2
  implements Runnable
{
  private final Rect anchorRect;

  ScrollRunnable2(FindMeHandler his, Rect rect)
  {
    this.handler = his;
    this.anchorRect = rect;
  }

  public void run()
  {
    Rect localRect = new Rect();
    handler.activity.replyLayout.getGlobalVisibleRect(localRect);
    handler.activity.scrollListBy(this.anchorRect.bottom - localRect.top);
  }
  
  final FindMeHandler handler;
}
