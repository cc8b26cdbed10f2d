package com.valroto.exercise;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask2
  extends TimerTask
{
  final FindFragment fragment;
  
  ShowKeyboardTask2(FindFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    ((InputMethodManager)this.fragment.commentEdit.getContext().getSystemService("input_method")).showSoftInput(this.fragment.commentEdit, 0);
  }
}
