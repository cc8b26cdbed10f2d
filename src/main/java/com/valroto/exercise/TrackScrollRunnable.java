package com.valroto.exercise;

class TrackScrollRunnable
  implements Runnable
{
  final FindFragment fragment;
  private final int distance;
  
  TrackScrollRunnable(FindFragment fragment, int distance)
  {
    this.fragment = fragment;
    this.distance = distance;
  }
  
  @Override
  public void run()
  {
    // Scrolls the list through the list view's hidden trackMotionScroll method
    Class[] parameterTypes = new Class[2];
    parameterTypes[0] = Integer.TYPE;
    parameterTypes[1] = Integer.TYPE;
    Object[] args = new Object[2];
    args[0] = Integer.valueOf(-this.distance);
    args[1] = Integer.valueOf(-this.distance);
    this.fragment.invokeMethod(this.fragment.listView, "trackMotionScroll", args, parameterTypes);
  }
}
