/*
 * Serves one page of up to 21 emoji images to a grid: that slice of the full list is copied at
 * construction, and cell views are recycled through a holder.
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

public class PagedGridAdapter extends BaseAdapter {
    final CommentsDetailActivity activity;
    private Context context;
    private List items;

    public PagedGridAdapter(CommentsDetailActivity activity, Context context, List list, int page) {
        this.activity = activity;
        this.context = context;
        items = new ArrayList();
        // Page n covers indices 21n to 21n+20. For a 50-item list, page 2 copies indices 42 to 49
        // (8 items), and a page past the end leaves the adapter empty.
        int start = page * 21;
        int endCount = start + 21;
        while (start < list.size() && start < endCount) {
            // Every element in the slice must be an ImageItem, or this cast throws.
            items.add((ImageItem) list.get(start));
            start++;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position within the page is used as the id, so ids repeat across pages.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ImageItem item = (ImageItem) items.get(i);
        GridViewHolder holder;
        // A fresh cell is inflated and its holder stored as the view tag; a recycled cell reuses
        // that tag, so every view handed out must come from this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.emoji_grid_item, null);
            holder = new GridViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.emoji_item_icon);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // Sets the item's resource as the icon background, replacing whatever the recycled cell
        // showed before.
        holder.icon.setBackgroundResource(Integer.valueOf(item.getResId()));
        return convertView;
    }
}
