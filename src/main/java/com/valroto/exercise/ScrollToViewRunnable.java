package com.valroto.exercise;

import android.graphics.Rect;

class ScrollToViewRunnable
  implements Runnable
{
  final FindMessageHandler handler;
  private final Rect rect;
  
  ScrollToViewRunnable(FindMessageHandler handler, Rect rect)
  {
    this.handler = handler;
    this.rect = rect;
  }
  
  @Override
  public void run()
  {
    Rect barRect = new Rect();
    this.handler.fragment.commentBar.getGlobalVisibleRect(barRect);
    this.handler.fragment.scrollListBy(this.rect.bottom - barRect.top);
  }
}
