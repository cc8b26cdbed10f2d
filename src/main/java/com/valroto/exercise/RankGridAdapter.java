/*
 * Shows RankUser objects in rank_grid_cell cells, in list order, numbering them from 1.
 */
package com.valroto.exercise;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import model.RankUser;

/** The cells of the rankings grid: place and name, and the user's total rank. */
public class RankGridAdapter extends ArrayAdapter<RankUser> {

	public RankGridAdapter(Context context) {
		this(context, new ArrayList<RankUser>());
	}

	public RankGridAdapter(Context context, List<RankUser> users) {
		super(context, R.layout.rank_grid_cell, R.id.rank_grid_name, users);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates or reuses the cell and puts each item's toString into
		// rank_grid_name. That text is then replaced, so position 0 shows "1. " followed by the
		// user's name.
		View cell = super.getView(position, convertView, parent);
		RankUser user = getItem(position);
		((TextView) cell.findViewById(R.id.rank_grid_name)).setText((position + 1) + ". " + user.getName());
		((TextView) cell.findViewById(R.id.rank_grid_score)).setText(String.valueOf(user.getTotalRank()));
		return cell;
	}
}
