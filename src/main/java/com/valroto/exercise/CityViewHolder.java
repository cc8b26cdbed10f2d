/*
 * Caches the title, size and icon views of one Gaode city row so GaodeCityAdapter can fill them
 * directly.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder {
    final GaodeCityAdapter adapter;
    TextView titleView;
    TextView sizeView;
    ImageView iconView;

    public CityViewHolder(GaodeCityAdapter adapter, View view) {
        this.adapter = adapter;
        this.titleView = (TextView) view.findViewById(2131428027);
        this.sizeView = (TextView) view.findViewById(2131428028);
        this.iconView = (ImageView) view.findViewById(2131428029);
    }
}
