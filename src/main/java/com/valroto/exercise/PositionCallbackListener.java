package com.valroto.exercise;

import com.valroto.exercise.util.IntCallback;

class PositionCallbackListener
  implements IntCallback
{
  final FindFragment fragment;
  
  PositionCallbackListener(FindFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onPageChanged(int value)
  {
    this.fragment.updatePosition(value);
  }
}
