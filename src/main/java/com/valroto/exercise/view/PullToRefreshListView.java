package com.valroto.exercise.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valroto.exercise.R;

/**
 * A ListView that reloads when pulled down and loads the next page at its end. With headerRow set
 * (the feeds), the list carries the pull header as its row 0, which their row positions count.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefreshListView);
		if (a.getBoolean(R.styleable.PullToRefreshListView_headerRow, false))
			getRefreshableView().addHeaderView(new View(context), null, false);
		a.recycle();
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}
}
