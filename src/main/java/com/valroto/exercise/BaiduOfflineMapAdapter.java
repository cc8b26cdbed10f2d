/*
 * Feeds the Baidu offline map list from the fragment's updateList, which is read directly on each
 * call. Because of this, the fragment only has to replace that list and call notifyDataSetChanged.
 * Each row shows a city name and its download ratio, and carries a delete button bound to that
 * row's element.
 */
package com.valroto.exercise;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;

public class BaiduOfflineMapAdapter extends BaseAdapter{
	final BaiduOfflineMapFragment fragment;

	public BaiduOfflineMapAdapter(BaiduOfflineMapFragment offlineMapFragment) {
		fragment = offlineMapFragment;
	}

	@Override
	public int getCount() {
		
		return fragment.updateList.size();
	}

	@Override
	public Object getItem(int position) {
		
			return fragment.updateList.get(position);
		
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MKOLUpdateElement item=(MKOLUpdateElement) getItem(position);
		View view=null;
		
		// A new row is inflated on every call and convertView is not reused. A ratio of 80 is
		// shown as "80%".
		view = View.inflate(fragment.getActivity(), R.layout.moffline_list_item, null);
			TextView tv_percent=(TextView) view.findViewById(R.id.tv_percent);
			TextView tv_name=(TextView) view.findViewById(R.id.tv_user_name);
			tv_name.setText(item.cityName);
			tv_percent.setText(item.ratio+"%");
			Button  deleteBtn =(Button) view.findViewById(R.id.check_alarm_clock);
			deleteBtn.setOnClickListener(new BaiduDeleteClickListener(this, item));
		return view;
	
	}

}
