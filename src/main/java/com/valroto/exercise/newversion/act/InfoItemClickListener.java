/*
 * Opens the coin dialog for a tapped row of the coin list, with a message built from that record's
 * coins.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ShowCoinsDialog;

import model.CoinRecord;

/** A record's row shows its coins in the coin dialog. */
class InfoItemClickListener implements AdapterView.OnItemClickListener {
	final DoubiActivity activity;

	InfoItemClickListener(DoubiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or past the end of items, such as 5 with 5 records, does nothing.
		if (position >= activity.items.size()) {
			return;
		}
		CoinRecord record = (CoinRecord) activity.items.get(position);
		Intent intent = new Intent(activity, ShowCoinsDialog.class);
		intent.putExtra("message", activity.getString(R.string.coins_awarded, record.coins));
		activity.startActivity(intent);
	}
}
