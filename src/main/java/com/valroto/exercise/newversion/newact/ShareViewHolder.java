/*
 * Holds the icon and title views of one grid cell so the adapter can rebind them without looking
 * them up again.
 */
package com.valroto.exercise.newversion.newact;

import android.widget.ImageView;
import android.widget.TextView;

// 用于缓存列表项视图
class ShareViewHolder {
    public TextView title;
    public ImageView icon;
    final ShareDialogMainActivity activity;


    ShareViewHolder(ShareDialogMainActivity activity) {
        this.activity = activity;
    }
}
