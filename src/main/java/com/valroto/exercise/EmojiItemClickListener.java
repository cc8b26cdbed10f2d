/*
 * Handles taps in an emoji grid that feeds the activity's search input. The delete item removes
 * text through FindFragment.deleteInput. Any other item inserts its name at the cursor, covered by
 * an ImageSpan that draws the item's bitmap scaled to the screen width, so the editable text keeps
 * the name while the user sees the picture.
 */
package com.valroto.exercise;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import app.model.ImageItem;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    final FindMeActivity activity;

    EmojiItemClickListener(FindMeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        ImageItem imageItem = (ImageItem) adapterView.getItemAtPosition(position);
        // The delete item removes the character before the cursor instead of inserting an emoji.
        if (imageItem.isDelete()) {
            FindFragment.deleteInput(this.activity.searchInput);
            return;
        }
        int resId = imageItem.getResId();
        Drawable d = this.activity.getResources().getDrawable(resId);
        String sendText = imageItem.getName();
        SpannableString spannable = new SpannableString(sendText);
        // If the drawable cannot be resolved, nothing is inserted.
        if (d != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), resId);
            DisplayMetrics dm = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // The square side is 23% of the screen width above 1000 px and 13% otherwise. For
            // example, 1080 px gives 248 px, and 720 px gives 9360 / 100 = 93 px.
            Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth > 1000 ? (screenWidth * 23) / 100 : (screenWidth * 13) / 100, screenWidth > 1000 ? (screenWidth * 23) / 100 : (screenWidth * 13) / 100, true);
            spannable.setSpan(new ImageSpan(resizeBitmap), 0, spannable.length(), 33);
            int index = this.activity.searchInput.getSelectionStart();
            Editable edit = this.activity.searchInput.getText();
            edit.insert(index, spannable);
        }
    }

}
