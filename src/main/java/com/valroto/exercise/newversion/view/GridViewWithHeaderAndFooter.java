/*
 * Wraps any adapter the grid is given in HeaderGridAdapter, which puts headerCells() positions
 * (headers times columns) before the items and shifts every later position back by that many. The
 * raw adapter is kept here, so adding a header sets it again to rebuild the grid. The caller's
 * click listeners go into package fields, and the grid gets a HeaderAwareItemListener handed this
 * view.
 */
package com.valroto.exercise.newversion.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A grid whose header views each fill a whole row above the items. A header takes numColumns
 * positions: its wrapper in the first cell, empty cells of its height in the others. Item clicks
 * reach the listeners with the adapter's own positions.
 */
public class GridViewWithHeaderAndFooter extends GridView {
	AdapterView.OnItemClickListener itemClickListener;
	AdapterView.OnItemLongClickListener itemLongClickListener;
	private final ArrayList<HeaderFooterWrapper> headers = new ArrayList<HeaderFooterWrapper>();
	private ListAdapter itemAdapter;

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view) {
		HeaderFooterWrapper wrapper = new HeaderFooterWrapper(this, getContext());
		wrapper.addView(view);
		headers.add(wrapper);
		// With no adapter yet, the header is only stored and appears once setAdapter is called.
		if (itemAdapter != null) {
			setAdapter(itemAdapter);
		}
	}

	public int getHeaderViewCount() {
		return headers.size();
	}

	public int getNumColumnsCompatible() {
		// At least 1, so the multiplication, division and modulo in the adapter stay valid
		// whatever getNumColumns reports.
		return Math.max(1, getNumColumns());
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		itemAdapter = adapter;
		// A null adapter clears the grid without wrapping.
		super.setAdapter(adapter == null ? null : new HeaderGridAdapter(adapter));
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
		super.setOnItemClickListener(new HeaderAwareItemListener(this));
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		itemLongClickListener = listener;
		super.setOnItemLongClickListener(new HeaderAwareItemListener(this));
	}

	/** The header rows, then the items of the grid's adapter. */
	private class HeaderGridAdapter extends BaseAdapter {
		private final ListAdapter items;

		HeaderGridAdapter(ListAdapter items) {
			this.items = items;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			super.registerDataSetObserver(observer);
			// Registered on both, so a change in the item adapter notifies the grid directly.
			items.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			super.unregisterDataSetObserver(observer);
			items.unregisterDataSetObserver(observer);
		}

		private int headerCells() {
			// Recomputed on each call, so it follows the current column count; e.g. 2 headers on 3
			// columns give 6.
			return headers.size() * getNumColumnsCompatible();
		}

		@Override
		public int getCount() {
			return headerCells() + items.getCount();
		}

		@Override
		public Object getItem(int position) {
			return position < headerCells() ? null : items.getItem(position - headerCells());
		}

		@Override
		public long getItemId(int position) {
			return position < headerCells() ? -1 : items.getItemId(position - headerCells());
		}

		@Override
		public boolean isEnabled(int position) {
			return position >= headerCells() && items.isEnabled(position - headerCells());
		}

		@Override
		public int getViewTypeCount() {
			return items.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			// Header cells are marked ignored so the grid does not recycle them as item views.
			return position < headerCells() ? AdapterView.ITEM_VIEW_TYPE_IGNORE : items.getItemViewType(position - headerCells());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= headerCells()) {
				return items.getView(position - headerCells(), convertView, parent);
			}
			// E.g. with 3 columns and 2 headers, position 4 gives header 4/3 = 1 and cell 4%3 = 1,
			// a filler; position 7 is item 1.
			final HeaderFooterWrapper header = headers.get(position / getNumColumnsCompatible());
			if (position % getNumColumnsCompatible() == 0) {
				return header;
			}
			View filler = new View(getContext()) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					// The cell's full width and the header's measured height, so every cell of the
					// header row has one height.
					setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
				}
			};
			filler.setVisibility(View.INVISIBLE);
			return filler;
		}
	}
}
