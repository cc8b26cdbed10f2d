/*
 * Turns the coin records into rows for the coin list. Each row shows the record's kind (looked up
 * by its type in a string array), its coins with a plus sign, and its day. The adapter keeps the
 * list it was given rather than a copy, so rows follow that list as it changes.
 */
package com.valroto.exercise.newversion.act;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valroto.exercise.R;

import java.util.List;

import model.CoinRecord;

/** The coin records' rows: what earned them, the coins and the day. */
class DoubiAdapter extends BaseAdapter {
	final Context context;
	final List items;

	DoubiAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the record's own id, so every item must be a CoinRecord.
		return ((CoinRecord) items.get(position)).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is filled again; only a missing one is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.doubi_item, parent, false);
		}
		// addTime is treated as seconds: it is multiplied by 1000 because DateFormat.format takes
		// milliseconds.
		CoinRecord record = (CoinRecord) items.get(position);
		// A type outside the array, such as -1 or kinds.length, shows an empty kind instead of
		// throwing.
		String[] kinds = context.getResources().getStringArray(R.array.doubi_kinds);
		((TextView) convertView.findViewById(R.id.doubi_kind)).setText(record.type >= 0 && record.type < kinds.length ? kinds[record.type] : "");
		((TextView) convertView.findViewById(R.id.doubi_coins)).setText("+" + record.coins);
		((TextView) convertView.findViewById(R.id.doubi_time)).setText(DateFormat.format("yyyy-MM-dd", record.addTime * 1000));
		return convertView;
	}
}
