/*
 * Shows the AMap offline download rows held in the fragment's itemList, which is read on every
 * call. Because of this, the fragment only needs notifyDataSetChanged after DownloadHandler,
 * DownloadListener or a delete changes the list. Each row shows the region name and its progress,
 * and its delete button gets a DeleteClickListener2 bound to that position.
 */
package com.valroto.exercise;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valroto.exercise.pedometer.StepRecord;

public class OfflineMapAdapter extends BaseAdapter{
	final OfflineMapListFragment fragment;

	public OfflineMapAdapter(OfflineMapListFragment offlineMapListFragment) {
		fragment = offlineMapListFragment;
	}

	@Override
	public int getCount() {
		
		return fragment.itemList.size();
	}

	@Override
	public Object getItem(int position) {
		
			return fragment.itemList.get(position);
		
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("","lulu"+fragment.downloadingProvinceList.size()+position);
	
		View view=null;
			view = View.inflate(fragment.getActivity(), R.layout.moffline_list_item, null);
			TextView tv_percent=(TextView) view.findViewById(R.id.tv_percent);
			TextView tv_name=(TextView) view.findViewById(R.id.tv_user_name);
			
			tv_name
					.setText(fragment.itemList
							.get(position).getUserName());
			
			// Progress text is the status text, then the rank, then a percent sign. An empty
			// status and rank 45 give "45%".
			tv_percent
					.setText(fragment.itemList
					.get(position).getAvatarUrl()+(fragment.itemList
							.get(position).getRank())+"%");
			Button  deleteBtn =(Button) view.findViewById(R.id.check_alarm_clock);
			deleteBtn.setOnClickListener(new DeleteClickListener2(this, position));
		
		return view;
	
	}

}
