/*
 * Feeds the heart-rate record list to a list view and builds the single-record delete dialog. Each
 * row shows the heart rate, truncated to an integer, and the end time. Each row's icon gets a
 * DeleteItemClickListener that calls confirmDelete with the row's position. confirmDelete stores
 * its dialog in the owner activity's deleteDialog field.
 */
package com.example.xinlv;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import order.TestResultRecord;

import java.util.List;

//检测记录
public class RecordAdapter extends BaseAdapter {
		 final Xinlvcount owner;

		/**
		 * A raw list whose items getView casts to TestResultRecord.
		 */
		List records;
		private Context context;

		public RecordAdapter(Xinlvcount owner, List records, Context context) {
			this.owner = owner;
			this.records = records;
			this.context = context;
		}

		/**
		 * Builds a fresh dialog on each call, replacing the previous deleteDialog; the delete
		 * listener receives position so it knows which row to act on.
		 */
		public void confirmDelete(int position) {
			 owner.deleteDialog = new Dialog( owner,
					R.style.DialogTheme);
			LayoutInflater inflater =  owner.getLayoutInflater();
			View dialogView = inflater.inflate(R.layout.dialog,
					null);
			int screenWidth = SportsApp.ScreenWidth;
			dialogView.setMinimumWidth((int) (screenWidth * 0.8));
			TextView dialog_text = (TextView) dialogView
					.findViewById(R.id.dialog_text);
			dialog_text.setText("确认删除此条记录吗？");
			Button dialog_ok = (Button) dialogView.findViewById(R.id.delete);
			Button dialog_cancel = (Button) dialogView
					.findViewById(R.id.cancle);
			dialog_cancel.setText("取消");
			dialog_ok.setText( owner.getResources()
					.getString(R.string.ok));
			 owner.deleteDialog.setContentView(dialogView);

			dialog_cancel.setOnClickListener(new CancelClickListener(RecordAdapter.this));
			dialog_ok.setOnClickListener(new DeleteClickListener(
							RecordAdapter.this, position));
			 owner.deleteDialog.setCancelable(true);
			 owner.deleteDialog.setCanceledOnTouchOutside(false);
			 owner.deleteDialog.show();
		}

		public int getCount() {
			return records.size();

		}

		public Object getItem(int position) {
			return records.get(position);
		}

		public long getItemId(int position) {

			// The position doubles as the id, so ids shift when rows are removed.
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Row views are recycled: a view is inflated only when none is passed in, and its
			// ViewHolder is kept in the view's tag for reuse.
			if (convertView == null) {
				holder = new ViewHolder(RecordAdapter.this);
				convertView = LayoutInflater.from(context).inflate(
						R.layout.record_adapter, parent, false);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.text1);
				holder.valueText = (TextView) convertView
						.findViewById(R.id.text2);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			TestResultRecord record = (TestResultRecord) records.get(position);
			// The heart rate is stored as text; a decimal value is truncated, for example "72.8"
			// shows 72, and null or empty shows 0.
			if(record.getHeartRate()!=null&&!"".equals(record.getHeartRate())){
				Double doubleDate=Double.valueOf(record.getHeartRate());
				int intDate=(int)(double)doubleDate;
				holder.nameText.setText(intDate+"");
			}else{
				holder.nameText.setText("0");
			}
			holder.valueText.setText(record.getEndTime());
			holder.iconView.setTag(position);
			holder.iconView
					.setOnClickListener(new DeleteItemClickListener(RecordAdapter.this,position));
			return convertView;

		}


}
