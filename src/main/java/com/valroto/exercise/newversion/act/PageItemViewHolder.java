/*
 * Holds the ImageView of one PageAdapter row, kept in the row's tag for reuse.
 */
package com.valroto.exercise.newversion.act;

import android.widget.ImageView;

class PageItemViewHolder {

    ImageView imageView;
    final PageAdapter owner;

    PageItemViewHolder(PageAdapter paramPageAdapter) {
        this.owner = paramPageAdapter;
    }
}
