package com.valroto.exercise;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import model.UserInfo;

/**
 * Shows the activity's groups as a list of centred checkboxes. Each row is keyed by its position
 * in groups, and the selection lives in the activity's selectedPaths map rather than in the views,
 * so recycled rows are restored from that map. The path recorded for a row is the group's id as a
 * string.
 */
class FriendSelectAdapter extends BaseAdapter {

    final FindFriendsSendMsg activity;
    private Context context;

    FriendSelectAdapter(FindFriendsSendMsg activity2, Context c) {
        this.activity = activity2;
        this.context = c;
    }

    @Override
    public int getCount() {
        return this.activity.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox tView;
        if (convertView == null) {
            tView = new CheckBox(this.context);
            // Rows are 45 px narrower than the activity's itemWidth.
            tView.setLayoutParams(new AbsListView.LayoutParams(this.activity.itemWidth - 45, -2));
            tView.setBackgroundResource(R.drawable.drop_down_input);
            tView.setGravity(17);
            tView.setPadding(0, 12, 0, 12);
            tView.setButtonDrawable(R.drawable.drop_down_input);
            tView.setTextColor(this.activity.getResources().getColor(R.color.white));
        } else {
            tView = (CheckBox) convertView;
        }
        tView.setText(this.activity.groups.get(position).getName());
        // A recycled checkbox still holds the previous row's listener, and setChecked would fire
        // it and write the wrong position into selectedPaths, so it is detached first.
        tView.setOnCheckedChangeListener(null);
        tView.setChecked(this.activity.selectedPaths.containsKey(position));
        tView.setOnCheckedChangeListener(new FriendCheckListener(this.activity, position, new StringBuilder(String.valueOf(this.activity.groups.get(position).getId())).toString()));
        return tView;
    }

}
