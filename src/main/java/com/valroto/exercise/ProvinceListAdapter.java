/*
 * Backs an expandable list in which group i is provinceList entry i and its children are the
 * OfflineMapCity objects in cityListByGroup entry i, so both activity lists must keep the same
 * order and length. The adapter keeps no data of its own and reads the activity's fields on each
 * call, so a change there shows once the list is told its data changed.
 */
package com.valroto.exercise;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.List;

/**
 * The groups of OfflineMapGaodeActivity (provinceList) and their cities (cityListByGroup). A city
 * shows its size in MB until its download starts, then the progress: downloadProgress while
 * loading (state -2), 100% once done (state 4).
 */
class ProvinceListAdapter extends BaseExpandableListAdapter {
    final OfflineMapGaodeActivity activity;

    ProvinceListAdapter(OfflineMapGaodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The entry is cast to a raw List, so each entry of cityListByGroup must itself be a List
        // of OfflineMapCity, which getChildView casts once more.
        return ((List) activity.cityListByGroup.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = RelativeLayout.inflate(activity, R.layout.offlinemap_gaode_child, null);
        }
        OfflineMapCity city = (OfflineMapCity) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.city_name)).setText(city.getCity());
        String size;
        // The activity has only one downloadProgress, so every city in state -2 shows the same
        // percentage.
        if (city.getState() == -2) {
            size = activity.downloadProgress + "%";
        } else if (city.getState() == 4) {
            size = "100%";
        } else {
            // The size is divided by 1,048,576 and kept to two decimals, cut off rather than
            // rounded. For example, 5,000,000 gives 500,000,000 / 1,048,576 = 476.83, cast to 476
            // and then shown as "4.76MB". Likewise 5,767,168 gives exactly 550 and shows as
            // "5.5MB", because a double prints without trailing zeros.
            size = (int) (city.getSize() * 100L / 1048576.0F) / 100.0 + "MB";
        }
        ((TextView) convertView.findViewById(R.id.city_size)).setText(size);
        ((ImageView) convertView.findViewById(R.id.expand_gaode_img)).setImageResource(R.drawable.moffline_download);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((List) activity.cityListByGroup.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.provinceList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return activity.provinceList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = RelativeLayout.inflate(activity, R.layout.offlinemap_gaode_group, null);
        }
        ((TextView) convertView.findViewById(R.id.group_text)).setText(((OfflineMapProvince) getGroup(groupPosition)).getProvinceName());
        ((ImageView) convertView.findViewById(R.id.group_image)).setImageResource(isExpanded ? R.drawable.moff_down_arrow
                : R.drawable.moff_top_arrow);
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
