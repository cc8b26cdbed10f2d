/*
 * Caches a row's two text views and icon view, with its owning RecordAdapter.
 */
package com.example.xinlv;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView valueText;
    TextView nameText;
    ImageView iconView;

    final RecordAdapter owner;

    ViewHolder(RecordAdapter adapter) {
        this.owner = adapter;
    }
}
