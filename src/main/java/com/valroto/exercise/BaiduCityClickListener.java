/*
 * Handles a tap on a city row in the Baidu offline list. It takes the row text up to the first
 * "-", trimmed, as the city name and searches the fragment's offline map for it. Exactly one match
 * starts a download for that city ID, then a toast reports whether the city was already complete,
 * the network is off, or the download began. Zero or several matches show a search prompt and
 * leave the click unhandled.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;

import java.util.ArrayList;
import analytics.Analytics;

import java.util.List;

class BaiduCityClickListener implements ExpandableListView.OnChildClickListener {
    final BaiduOfflineFragment parent;

    BaiduCityClickListener(BaiduOfflineFragment fragment) {
        super();
        this.parent = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parentView, View view, int groupPosition, int childPosition, long id) {
        boolean handled = true;
        MKOLUpdateElement updateElement = null;
        // Positions index into parent.childCities, so that list must line up with what the adapter
        // shows; " Xian - 9MB" splits to " Xian " and trims to "Xian".
        String cityName = ((String) ((List) this.parent.childCities.get(groupPosition)).get(childPosition)).split("-")[0].trim();
        ArrayList records = this.parent.offlineMap.searchCity(cityName);
        if ((records != null) && (records.size() == 1)) {
            // start() runs before the update info is read, so the checks below see the state after
            // starting; a ratio of 100 takes the already-downloaded branch.
            this.parent.offlineMap.start(((MKOLSearchRecord) records.get(0)).cityID);
            updateElement = this.parent.offlineMap.getUpdateInfo(((MKOLSearchRecord) records.get(0)).cityID);
            if (updateElement.ratio == 100) {
                Toast.makeText(this.parent.getActivity(), R.string.city_exists, Toast.LENGTH_SHORT).show();
            } else if (!this.parent.hostActivity.isOpenNetwork()) {
                    Toast.makeText(this.parent.getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                    Analytics.onEvent(this.parent.getActivity(), "downloadbaidu");
                    Toast.makeText(this.parent.getActivity(), R.string.city_download, Toast.LENGTH_SHORT).show();
                    // The callback is optional; when it is null the download still starts, only
                    // the notification is skipped.
                    if (parent.downloadCallback != null) {
                        parent.downloadCallback.onDownloadStart();
                    }
            }

        } else {
            Toast.makeText(this.parent.getActivity(), R.string.search_before_download, Toast.LENGTH_SHORT).show();
            // Returning false lets the list view apply its default click handling when no single
            // city matched.
            handled = false;
        }

        return handled;
    }
}
