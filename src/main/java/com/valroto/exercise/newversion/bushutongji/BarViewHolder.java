/*
 * Caches the title, bar and icon views of one inflated row so the adapter can rebind them without
 * looking them up again.
 */
package com.valroto.exercise.newversion.bushutongji;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BarViewHolder {

    final BarChartAdapter adapter;
    public TextView title;
    public ImageView bar;
    public ImageView icon;
   
    public BarViewHolder(BarChartAdapter adapter, View view) {
        super();
        this.adapter = adapter;
        // The ids come from the view_bar layout the adapter inflates; the casts assume those view
        // types.
        title = (TextView) view.findViewById(R.id.title);
        bar = (ImageView) view.findViewById(R.id.bar);
        icon = (ImageView) view.findViewById(R.id.icon);
    }
}
