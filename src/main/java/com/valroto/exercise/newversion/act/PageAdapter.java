/*
 * Adapts one page of image items for the find-friends fragment. The constructor copies at most 21
 * items, starting at the page number times 21, from the given list into a list of its own, so
 * later changes to the source do not show. getView inflates a row once, keeps its ImageView in a
 * PageItemViewHolder stored as the view tag, and sets the item's resource id as the background.
 */
package com.valroto.exercise.newversion.act;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends BaseAdapter {
    final FindFriendsFragment owner;
    private Context context;
    private List<ImageItem> items;

    public PageAdapter(FindFriendsFragment paramFindFriendsFragment, Context paramContext,
            List<ImageItem> paramList, int paramInt) {
        this.owner = paramFindFriendsFragment;
        this.context = paramContext;
        this.items = new ArrayList();
        // 21 items per page
        int i = paramInt * 21;

        // Example: page 2 takes indexes 42 to 62. A source of 50 items gives 8 of them, and any
        // page past the end gives an empty adapter.
        int j = i + 21;

        for (int k = i; (k < paramList.size()) && (k < j); k++) {
            this.items.add(paramList.get(k));
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int position, View paramView, ViewGroup paramViewGroup) {
        ImageItem imageItem = this.items.get(position);
        Object localObject;
        // A recycled view brings its holder in the tag. A new view is inflated with no parent and
        // gets a fresh holder.
        if (paramView == null) {
            paramView = LayoutInflater.from(this.context).inflate(2130903085, null);
            localObject = new PageItemViewHolder(this);
            ((PageItemViewHolder) localObject).imageView = ((ImageView) paramView
                    .findViewById(2131427655));
            paramView.setTag(localObject);
        } else {
            localObject = (PageItemViewHolder) paramView.getTag();
        }
        ((PageItemViewHolder) localObject).imageView.setBackgroundResource(Integer.valueOf(imageItem.getResId()));
        return paramView;
    }
}
