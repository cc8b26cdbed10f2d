/*
 * Handles taps on the emoji grid of a FindFriendsFragment. A delete cell removes input from the
 * fragment's input box through deleteInput. Any other cell inserts its text at the cursor, drawn
 * as a square, scaled copy of the cell's drawable resource.
 */
package com.valroto.exercise.newversion.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import app.model.ImageItem;

class EmojiClickListener implements AdapterView.OnItemClickListener {

	final FindFriendsFragment fragment;

	EmojiClickListener(FindFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int pos,
			long row) {
		ImageItem item = (ImageItem) adapterview.getItemAtPosition(pos);
		
		if (item.isDeleteItem()){
			
			fragment.deleteInput(fragment.inputEdit);
		} else {
			int resId = item.getResId();
			Drawable d = fragment.getResources().getDrawable(resId);
			String msgText = item.getText();
			SpannableString spannableString = new SpannableString(msgText);

			// When the resource gives no drawable, nothing is inserted and the tap has no effect.
			if (d != null) {
				
				Bitmap oBitmap = BitmapFactory.decodeResource(fragment.getActivity().getResources(), resId);    
				
				DisplayMetrics mDisplayMetrics=new DisplayMetrics();
				fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
				int point=0;

				// The icon side is a share of screen width, and exactly 1000 pixels takes the
				// smaller rate. A 1080-pixel screen gives 1080*23/100 = 248 pixels, and a
				// 720-pixel screen gives 720*13/100 = 93 pixels.
				if(mDisplayMetrics.widthPixels > 1000){
					point = mDisplayMetrics.widthPixels * 23 / 100;
				}else{
					point = mDisplayMetrics.widthPixels * 13 / 100;
				}
				
				Bitmap newBitmap = Bitmap.createScaledBitmap(oBitmap, point, point, true);

				ImageSpan span = new ImageSpan(newBitmap);
				// The span covers the whole item text, so the editable keeps that text while the
				// picture is what is drawn.
				spannableString.setSpan(span, 0, spannableString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
				
				int cursorPosition = fragment.inputEdit.getSelectionStart();
				fragment.inputEdit.getText().insert(cursorPosition, spannableString);
			} 
		} 

	}

}
