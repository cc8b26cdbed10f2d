/*
 * Supplies the rows of the sport picker popup from the fragment's arrays. Each row shows a name
 * and an icon, drawn in the selected style when its position equals outer.selectedPosition.
 */
package com.valroto.exercise.newversion.act;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroto.exercise.R;

	class SportsTypeAdapter extends BaseAdapter {

		private Context context;
		
		SportsFragment outer;
		
		public SportsTypeAdapter(SportsFragment xOut,Context context) {
			super();
			outer = xOut;
			this.context = context;
		}

		@Override
		public int getCount() {
			// The row count comes from sportsNames, so selectedIcons and unselectedIcons need at
			// least that many entries.
			return outer.sportsNames.length;
		}

		@Override
		public Object getItem(int position) {
			// The item is the position itself, boxed as an Integer.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			
			// Each call inflates a fresh row that replaces the view passed in.
			view = LayoutInflater.from(this.context).inflate(R.layout.sports_item, null);
			
			ImageView sportsIconView = (ImageView) view
					.findViewById(R.id.item_sport_icon);

			TextView sportsNameView = (TextView) view
					.findViewById(R.id.item_sport_name);

			// 设置运动选项
			if (position == outer.selectedPosition) {
				// Both branches set the same name; only the text color and the icon array differ.
				sportsNameView.setText(outer.sportsNames[position]);
				sportsNameView.setTextColor(this.context.getResources().getColor(2131165242));
				sportsIconView.setBackgroundDrawable(this.context.getResources()
						.getDrawable(outer.selectedIcons[position]));
			} else {
				sportsNameView.setText(outer.sportsNames[position]);
				sportsNameView.setTextColor(this.context.getResources().getColor(2131165221));
				sportsIconView.setBackgroundDrawable(this.context.getResources()
						.getDrawable(outer.unselectedIcons[position]));
			}
			return view;
		}
		
		
	}
