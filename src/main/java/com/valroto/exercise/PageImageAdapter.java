/*
 * Supplies one page of emoji images to a grid. The constructor copies up to 21 ImageItems from the
 * full list, starting at the page index times 21. getView inflates a new cell or reuses a recycled
 * one and sets its background to the item's drawable resource id. Each cell keeps its ImageView in
 * an ImageViewHolder tag, so a recycled view skips the findViewById lookup.
 */
package com.valroto.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PageImageAdapter extends BaseAdapter
{
	private Context context;
	private List items;

	final SportsPersonalMsg activity;
	public PageImageAdapter(SportsPersonalMsg activity, Context paramContext,
			List paramList, int paramInt)
	{
		this.activity = activity;
		context = paramContext;
		items = new ArrayList();
		// each page shows 21 items
		int i = paramInt * 21;
		int j;
		for (j = i; (j < paramList.size()) && (j < i + 21); j++)
			items.add((ImageItem) paramList.get(j));
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int paramInt)
	{
		return items.get(paramInt);
	}

	public long getItemId(int paramInt)
	{
		// The row position serves as the item id.
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		ImageViewHolder localImageViewHolder = null;
		ImageItem localImageItem = (ImageItem) items.get(paramInt);
		// With no recycled view, a new cell is inflated and its holder is attached as the tag, so
		// later calls can reuse it.
		if (paramView == null)
		{
			paramView = LayoutInflater.from(context).inflate(
					R.layout.sports_emoji_bmp, null);
			localImageViewHolder = new ImageViewHolder(this);
			localImageViewHolder.imageView = (ImageView) paramView
					.findViewById(R.id.imageview);
			paramView.setTag(localImageViewHolder);
		} else
			localImageViewHolder = (ImageViewHolder) paramView.getTag();
		localImageViewHolder.imageView.setBackgroundResource(Integer.valueOf(localImageItem
				.getResId()));
		return paramView;
	}

}
