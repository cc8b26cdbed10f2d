/*
 * Caches the icon view of one emoji grid cell, so a recycled cell skips the lookup.
 */
package com.valroto.exercise;

import android.widget.ImageView;

class GridViewHolder {
    final PagedGridAdapter adapter;
    ImageView icon;

    GridViewHolder(PagedGridAdapter adapter) {
        this.adapter = adapter;
    }
}
