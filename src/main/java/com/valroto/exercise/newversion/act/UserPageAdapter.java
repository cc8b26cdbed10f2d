/*
 * Adapts one page of image items for the user activity screen. The constructor copies a slice of
 * at most 21 items, beginning at the page number times 21, into a list of its own. getView reuses
 * rows through an ItemViewHolder kept in the view tag and paints each image with the item's
 * resource id as background.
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

public class UserPageAdapter extends BaseAdapter {
    private Context context;
    private List<ImageItem> items;
    final UserActivityMainActivity activity;

    public UserPageAdapter(UserActivityMainActivity paramUserActivityMainActivity,
            Context paramContext, List<ImageItem> paramList, int paramInt) {
        this.activity = paramUserActivityMainActivity;
        this.context = paramContext;
        this.items = new ArrayList();
        // 21 items per page
        int i = paramInt * 21;

        // Example: page 0 copies indexes 0 to 20, and page 1 copies 21 to 41. A source of 30 items
        // leaves page 1 with 9 items and page 2 empty.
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
        // The position doubles as the item id.
        return paramInt;
    }

    public View getView(int position, View paramView, ViewGroup paramViewGroup) {
        ImageItem imageItem = this.items.get(position);
        Object localObject;
        // A new row is inflated without a parent and tagged with a fresh holder. A recycled row
        // reads its holder back from the tag.
        if (paramView == null) {
            paramView = LayoutInflater.from(this.context).inflate(2130903085, null);
            localObject = new ItemViewHolder(this);
            ((ItemViewHolder) localObject).image = ((ImageView) paramView
                    .findViewById(2131427655));
            paramView.setTag(localObject);
        } else {
            localObject = (ItemViewHolder) paramView.getTag();
        }
        ((ItemViewHolder) localObject).image.setBackgroundResource(Integer.valueOf(imageItem.getResId()));
        return paramView;
    }
}
