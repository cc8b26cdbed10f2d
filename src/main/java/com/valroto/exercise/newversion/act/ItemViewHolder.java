/*
 * Caches the ImageView of one UserPageAdapter row so reused rows skip findViewById.
 */
package com.valroto.exercise.newversion.act;

import android.widget.ImageView;

class ItemViewHolder {
    ImageView image;
    final UserPageAdapter adapter;

    ItemViewHolder(UserPageAdapter paramUserPageAdapter) {
        this.adapter = paramUserPageAdapter;
    }
}
