package com.valroto.exercise;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import app.model.ImageItem;

class FaceItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FindFragment fragment;
  
  FaceItemClickListener(FindFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    ImageItem item = (ImageItem)parent.getItemAtPosition(position);
    if (item.isDeleteButton())
    {
      this.fragment.deleteInput(this.fragment.commentEdit);
    }
    else
    {
      int resId = item.getResId();
      Drawable drawable = this.fragment.getResources().getDrawable(resId);
      String text = item.getText();
      SpannableString spannable = new SpannableString(text);
      if (drawable != null)
      {
        Bitmap bitmap = BitmapFactory.decodeResource(this.fragment.getActivity().getResources(), resId);
        DisplayMetrics metrics = new DisplayMetrics();
        this.fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        // Face size depends on the screen width
        int size;
        if (widthPixels > 1000) {
          size = widthPixels * 23 / 100;
        } else {
          size = widthPixels * 13 / 100;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        spannable.setSpan(new ImageSpan(scaledBitmap), 0, spannable.length(), 33);
        int selectionStart = this.fragment.commentEdit.getSelectionStart();
        this.fragment.commentEdit.getText().insert(selectionStart, spannable);
      }
    }
  }
}
