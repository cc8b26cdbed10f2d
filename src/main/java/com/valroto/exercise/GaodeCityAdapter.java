/*
 * Feeds an expandable list from the Gaode fragment's data. parent.provinces gives one group per
 * OfflineMapProvince, and parent.provinceCities gives, per group index, a list of OfflineMapCity
 * children. Rows reuse convertView when the list offers one. Child rows show the city name and its
 * size in megabytes; group rows show the province name and an arrow picked by expanded state. The
 * adapter keeps no data of its own and reads the fragment's lists on every call.
 */
package com.valroto.exercise;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.List;

class GaodeCityAdapter extends BaseExpandableListAdapter {
    final GaodeOfflineFragment parent;

    GaodeCityAdapter(GaodeOfflineFragment fragment) {
        super();
        this.parent = fragment;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the city name string, not the OfflineMapCity object.
        OfflineMapCity city = (OfflineMapCity) ((List) this.parent.provinceCities.get(groupPosition)).get(childPosition);
        return city.getCity();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parentGroup) {
        if (convertView == null) {
            convertView = (RelativeLayout) RelativeLayout.inflate(this.parent.getActivity(), 2130903175, null);
        }

        // The holder is rebuilt with fresh lookups on each bind rather than stored on the reused
        // view.
        CityViewHolder holder = new CityViewHolder(this, convertView);
        String result = new StringBuilder(String.valueOf(((OfflineMapCity) ((List) this.parent.provinceCities.get(Integer.valueOf(groupPosition))).get(childPosition)).getCity())).append(" \u2014 ").toString();
        // The title is the city name followed by " — ".
        holder.titleView.setText(result);
        // Size in MB, truncated to two decimals
        result = new StringBuilder(String.valueOf((int) (((OfflineMapCity) ((List) this.parent.provinceCities.get(Integer.valueOf(groupPosition))).get(childPosition)).getSize() * 100L / 1048576.0F) / 100.0)).append("MB").toString();
        // For a size of 5,000,000 bytes: 500,000,000 / 1,048,576 ≈ 476.8, truncated to 476, then
        // divided by 100.0 gives "4.76MB".
        holder.sizeView.setText(result);
        holder.iconView.setImageResource(2130837712);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group count comes from provinces, so provinceCities must have an entry for every
        // province index.
        return ((List) this.parent.provinceCities.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return ((OfflineMapProvince) this.parent.provinces.get(groupPosition)).getProvinceName();
    }

    @Override
    public int getGroupCount() {
        return this.parent.provinces.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parentGroup) {
        if (convertView == null) {
            convertView = (RelativeLayout) RelativeLayout.inflate(this.parent.getActivity(), 2130903176, null);
        }

        TextView titleView = (TextView) convertView.findViewById(2131428030);
        ImageView arrowView = (ImageView) convertView.findViewById(2131428031);
        String provinceName = ((OfflineMapProvince) this.parent.provinces.get(groupPosition)).getProvinceName();
        titleView.setText(provinceName);
        Drawable drawable;
        if (isExpanded) {
            // The arrow is set on every bind because a reused convertView may still show the
            // previous group's arrow.
            drawable = this.parent.getResources().getDrawable(2130837709);
            arrowView.setImageDrawable(drawable);
        } else {
            drawable = this.parent.getResources().getDrawable(2130837710);
            arrowView.setImageDrawable(drawable);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
