/*
 * Adapter for the share grid with one cell per entry in activity.iconIds. Each cell gets an icon,
 * a label from a string array resource and a click listener bound to its position. Cells are
 * reused through a ShareViewHolder kept in the view tag.
 */
package com.valroto.exercise.newversion.newact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

// 九宫图适配类
class ShareGridAdapter extends BaseAdapter {
    final ShareDialogMainActivity activity;
    private LayoutInflater inflater = null;

    /**
     * Labels are matched to icons by index, so the string array needs at least as many entries as
     * iconIds; otherwise getView throws ArrayIndexOutOfBoundsException.
     */
    String[] labels = null;

    public ShareGridAdapter(ShareDialogMainActivity activity1,
                            Context context) {
        this.activity = activity1;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        labels = context.getResources().getStringArray(
                2131099654);
    }

    @Override
    public int getCount() {
        return activity.iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Item and id are both just the position; no separate data objects back the grid.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View myConvertView, ViewGroup parent) {
        ShareViewHolder holder;

        // A new cell is inflated only when no recycled view is passed in, and the holder caches
        // the two child views so findViewById runs once per cell.
        if (myConvertView == null) {
            myConvertView = inflater.inflate(
                    2130903201, null);
            holder = new ShareViewHolder(activity);

            holder.icon = (ImageView) myConvertView
                    .findViewById(2131428083);

            holder.title = (TextView) myConvertView
                    .findViewById(2131428084);

            myConvertView.setTag(holder);
        } else {
            holder = (ShareViewHolder) myConvertView.getTag();
        }

        holder.icon.setBackgroundResource(activity.iconIds[position]);
        holder.title.setText(labels[position]);
        // A fresh listener is attached on every bind, so a recycled cell acts for its current
        // position rather than the one it was first built for.
        holder.icon.setOnClickListener(new ShareItemClickListener(activity,
                position));
        return myConvertView;
    }
}
