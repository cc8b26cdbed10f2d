/*
 * Item click handler for an emoji grid. A delete entry removes an emoji from the input box; any
 * other entry inserts its label into the box at the cursor. The label is shown as a scaled image.
 */
package com.valroto.exercise.newversion.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import app.model.ImageItem;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final UserActivityMainActivity owner;

	ImageItemClickListener(UserActivityMainActivity mainActivity) {
		owner = mainActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 获取保存的表情信息，包含图片ID和字符串表示的名称
		ImageItem info = (ImageItem) parent.getItemAtPosition(position);
		// Delete entries carry no image. They go straight to deleteEmoji on the shared input
		// field.
		if (info.isDeleteButton()) { // 判断是否删除按钮
			owner.deleteEmoji(owner.inputEdit); // 删除表情
		}else{
			int imageId=info.getImageResId();
			// This only loads the drawable to test whether it exists. The bitmap that is shown is
			// decoded separately below.
			Drawable drawable = owner.getResources().getDrawable(imageId);
			
			String name =info.getLabel();
			// The text that is stored is the label itself. The span below only changes how it is
			// drawn, so getText() still returns the label.
			SpannableString str = new SpannableString(name);
			// 设置图片大小
			if (drawable != null) {
				Bitmap bmp = BitmapFactory.decodeResource(owner.getResources(),imageId);
				DisplayMetrics dm = new DisplayMetrics();
				owner.getWindowManager().getDefaultDisplay().getMetrics(dm);
				// The image size depends only on screen width, as a square. For example, 1080 px
				// wide gives 1080*23/100 = 248 px. A 720 px screen takes the other branch and
				// gives 720*13/100 = 93 px, because integer division truncates 93.6.
				int width =dm.widthPixels ;

				int setWid = 0;
				int setHi = 0;
				if(width > 1000){  
					setWid = width* 23 /100;  
					setHi = setWid;  
				}else { 
					setWid = width * 13 /100;
					setHi = setWid;
				}
				
				// The filter flag is true, so scaling uses bilinear filtering.
				bmp = Bitmap.createScaledBitmap(bmp, setWid, setHi, true);
				ImageSpan imgSpan = new ImageSpan(bmp);
				// 设置图片索引及边界
				str.setSpan(imgSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				int index =owner.inputEdit.getSelectionStart(); // 获取光标所在位置
				Editable edit = owner.inputEdit.getText();
				edit.insert(index, str); // 在光标处插入表情
			}
		}
		
	}
}
