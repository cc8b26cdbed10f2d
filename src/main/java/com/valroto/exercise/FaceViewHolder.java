package com.valroto.exercise;

import android.widget.ImageView;

class FaceViewHolder
{
  ImageView image;
  final FaceGridAdapter adapter;
  
  FaceViewHolder(FaceGridAdapter adapter)
  {
    this.adapter = adapter;
  }
}
