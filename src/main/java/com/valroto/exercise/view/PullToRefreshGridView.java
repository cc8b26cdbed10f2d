package com.valroto.exercise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView that reloads when pulled down and loads the next page at its end. */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView grid = new GridView(context);
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setColumnWidth((int) (90 * context.getResources().getDisplayMetrics().density));
		return grid;
	}
}
