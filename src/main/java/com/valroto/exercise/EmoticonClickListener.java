/*
 * Reacts to a tap in the emoticon grid. The delete cell removes an emoticon from the message input
 * through the activity. Any other cell inserts its text code at the cursor, drawn as a square
 * scaled bitmap that spans the whole code.
 */
package com.valroto.exercise;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import app.model.ImageItem;

class EmoticonClickListener implements AdapterView.OnItemClickListener {
	final SportsPersonalMsg owner;
	EmoticonClickListener(SportsPersonalMsg ow){
		this.owner = ow;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		ImageItem item = (ImageItem) parent.getItemAtPosition(position);
		if (item.isDelete()) {
			owner.deleteEmoticon(owner.mMessageEditText);
		} else {
			/**
			 * 向输入框里添加图片及文字 ：1 获取图片的文字描述 2 根据 SpannableString来显示图片 3
			 * 在光标处插入要显示的内容，并设置其显示效果
			 */
			int resId = item.getResId();
			Drawable d = owner.getResources().getDrawable(resId);
			String text = item.getText();
			SpannableString spanText = new SpannableString(text);
			if (d != null) {
				Bitmap bitmap = BitmapFactory.decodeResource(owner.mContext
						.getResources(), resId);
				DisplayMetrics metrics = new DisplayMetrics();
				owner.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// The square's side is a share of the screen width: a 1080-pixel screen gives
				// 1080*23/100 = 248 pixels, and a 720-pixel screen gives 720*13/100 = 93.
				int width = metrics.widthPixels;
				int height = 0;
				if (width > 1000) {
					height = width * 23 / 100;
				} else {
					height = width * 13 / 100;
				}
				Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, height,
						height, true);
				ImageSpan span = new ImageSpan(newBitmap);
				// The span covers all of the code text, so the field shows the picture while its
				// text still holds the emoticon's code.
				spanText.setSpan(span, 0, spanText.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				int tempIndex = owner.mMessageEditText.getSelectionStart();
				owner.mMessageEditText.getText().insert(tempIndex, spanText);
			}
		}
	}
}
