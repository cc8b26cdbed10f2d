/*
 * Feeds MofflineMap's Baidu offline map list from its updateList, which is read on each call. Each
 * row shows a city's name and download ratio, with a delete button bound to that element.
 */
package com.valroto.exercise;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;

public class MofflineAdapter extends BaseAdapter{
	final MofflineMap mofflineMapFragment;

	public MofflineAdapter(MofflineMap moffline) {
		mofflineMapFragment =moffline;
	}

	@Override
	public int getCount() {
		
		return mofflineMapFragment.updateList.size();
	}

	@Override
	public Object getItem(int position) {
		
			return mofflineMapFragment.updateList.get(position);
		
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MKOLUpdateElement item=(MKOLUpdateElement) getItem(position);
		View view=null;
		
		// MofflineMap itself is the inflation context. Each call inflates a new row and ignores
		// convertView, and a ratio of 45 shows as "45%".
		view = View.inflate(mofflineMapFragment, R.layout.moffline_list_item, null);
		TextView tv_percent=(TextView) view.findViewById(R.id.tv_percent);
		TextView tv_name=(TextView) view.findViewById(R.id.tv_user_name);
		tv_name.setText(item.cityName);
		tv_percent.setText(item.ratio+"%");
		
			Button  deleteBtn =(Button) view.findViewById(R.id.check_alarm_clock);
			deleteBtn.setOnClickListener(new MofflineDeleteClickListener(this, item));
		
		return view;
	
	}

	}
