package com.valroto.exercise;

import android.view.View;

class FocusChangeListener2
  implements View.OnFocusChangeListener
{
  final FindFragment fragment;
  
  FocusChangeListener2(FindFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    if (this.fragment.extraPanelShown)
    {
      this.fragment.extraPanelShown = false;
      this.fragment.extraPanel.setVisibility(View.GONE);
    }
  }
}
