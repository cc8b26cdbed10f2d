/*
 * Handles a tap on a Gaode offline list row. With no network it only shows a toast. Otherwise it
 * logs a "downloadgaode" event to both analytics hooks and calls the fragment's download callback.
 * It then posts a message with what 0 to the host activity's handler, carrying a StepRecord whose
 * user name is the place to download and whose rank is 1 or 2. It returns false in every case.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.valroto.exercise.pedometer.StepRecord;
import com.norriro.agent.sdk.android.YDAgent;

import analytics.Analytics;

import java.util.List;

class GaodeCityClickListener implements ExpandableListView.OnChildClickListener {
    final GaodeOfflineFragment parent;

    GaodeCityClickListener(GaodeOfflineFragment fragment) {
        super();
        this.parent = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView listView, View view, int groupPosition, int childPosition, long id) {
        // The network check comes first, so nothing is logged or posted while offline.
        if (!this.parent.hostActivity.isOpenNetwork())
            Toast.makeText(this.parent.getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
        else if ((groupPosition == 0) || (groupPosition == 1) || (groupPosition == 2) || (groupPosition == 3))  {
            String cityName = ((OfflineMapCity) ((List) this.parent.provinceCities.get(groupPosition)).get(childPosition)).getCity();
            Analytics.onEvent(this.parent.getActivity(), "downloadgaode");
            YDAgent.appAgent().onEvent("downloadgaode");
            // The callback is called without a null check here, so it must be set before any click
            // arrives.
            this.parent.downloadCallback.onDownloadStart();
            Handler handler = this.parent.hostActivity.getmofHandler();
            StepRecord record = new StepRecord();
            record.setUserName(cityName);
            record.setRank(1);
            // obtainMessage(0, record) sets what to 0 and obj to the record, and sendMessage
            // queues it on the handler's thread.
            Message message = handler.obtainMessage(0, record);
            handler.sendMessage(message);
        } else if (childPosition == 0) {
             // The first child of a province downloads the whole province
             String provinceName = ((OfflineMapProvince) this.parent.provinces.get(groupPosition)).getProvinceName();
             Analytics.onEvent(this.parent.getActivity(), "downloadgaode");
             YDAgent.appAgent().onEvent("downloadgaode");
             this.parent.downloadCallback.onDownloadStart();
             Handler handler = this.parent.hostActivity.getmofHandler();
             StepRecord record = new StepRecord();
             // For groups from index 4 on, the first child sends the province name rather than a
             // city name, still with rank 1.
             record.setUserName(provinceName);
             record.setRank(1);
             Message message = handler.obtainMessage(0, record);
             handler.sendMessage(message);
        } else if (childPosition > 0) {
            String cityName = ((OfflineMapCity) ((List) this.parent.provinceCities.get(groupPosition)).get(childPosition)).getCity();
            Analytics.onEvent(this.parent.getActivity(), "downloadgaode");
            YDAgent.appAgent().onEvent("downloadgaode");
            this.parent.downloadCallback.onDownloadStart();
            Handler handler = this.parent.hostActivity.getmofHandler();
            StepRecord record = new StepRecord();
            record.setUserName(cityName);
            // Later children in those groups are the only case that uses rank 2.
            record.setRank(2);
            Message message = handler.obtainMessage(0, record);
            handler.sendMessage(message);
        }

        // Returning false leaves the click to the list view's default handling even after a
        // download request is sent.
        return false;
    }
}
