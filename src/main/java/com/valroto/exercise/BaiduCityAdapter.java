/*
 * Shows two parallel lists as an expandable city list. groupData holds one string per group, and
 * childData holds, at the same index, a list of that group's child strings. Every row, whether
 * group or child, is inflated from the same layout. Each row shows its string with the part from
 * the first "-" onward tinted, plus an icon; group rows switch their icon by expanded state. Ids
 * are plain positions, so the two lists must stay index-aligned for as long as the list view shows
 * them.
 */
package com.valroto.exercise;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

class BaiduCityAdapter extends BaseExpandableListAdapter {
    final BaiduOfflineFragment parent;
    private LayoutInflater inflater;
    /**
     * Outer list indexed by group position; each element is itself a List of child strings and is
     * cast on every read.
     */
    private List childData;
    private List groupData;
    private Context context;

    public BaiduCityAdapter(BaiduOfflineFragment fragment, Context context, List childData, List groupData) {
        super();
        this.parent = fragment;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this is the
        // standard inflater for the given context.
        this.inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
        this.childData = childData;
        this.groupData = groupData;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((List) this.childData.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        if (!this.childData.equals("")) {
            if (this.childData == null) {
                return 0L;
            }
            // The id is the position inside the group, so it is unique only together with the
            // group position.
            return childPosition;
        }

        return 0L;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parentGroup) {
        // A new row is inflated on every call; convertView is ignored, so nothing from a previous
        // bind carries over.
        LinearLayout layout = (LinearLayout) this.inflater.inflate(2130903127, null);
        layout.setOrientation(0);
        TextView titleView = (TextView) layout.findViewById(2131427818);
        String text = (String) ((List) this.childData.get(groupPosition)).get(childPosition);
        // For "Xian-9MB" the name is "Xian" (length 4), so the span covers indices 4 to 8, that is
        // "-9MB"; text without "-" makes name equal the whole text and gives an empty span.
        String name = text.split("-")[0];
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Child rows and group rows take their tint from different colour resources.
        int color = context.getResources().getColor(2131165186);
        // Colour everything after the name part
        builder.setSpan(new ForegroundColorSpan(color), name.length(), text.length(), 33);
        titleView.setText(builder);
        ImageView iconView = (ImageView) layout.findViewById(2131427819);
        iconView.setImageResource(2130837712);
        return layout;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (!this.childData.equals("")) {
            if (this.childData == null) {
                return 0;
            }
            // groupPosition must have an entry in childData, because the count is read straight
            // from the inner list at that index.
            return ((List) this.childData.get(groupPosition)).size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groupData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count comes from groupData alone, so childData needs at least as many entries
        // for the child methods not to throw.
        return this.groupData.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parentGroup) {
        LinearLayout layout = (LinearLayout) this.inflater.inflate(2130903127, null);
        layout.setOrientation(0);
        TextView titleView = (TextView) layout.findViewById(2131427818);
        String text = (String) this.groupData.get(groupPosition);
        String name = text.split("-")[0];
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int color = context.getResources().getColor(2131165261);
        // Colour everything after the name part
        builder.setSpan(new ForegroundColorSpan(color), name.length(), text.length(), 33);
        titleView.setText(builder);
        ImageView iconView = (ImageView) layout.findViewById(2131427819);
        // The icon is picked from isExpanded on each bind, so it follows expand and collapse when
        // the list redraws the row.
        if (isExpanded) {
            iconView.setImageResource(2130837709);
        } else {
            iconView.setImageResource(2130837710);
        }

        return layout;
    }

    @Override
    public boolean hasStableIds() {
        // Declaring ids stable is only accurate while the lists keep their order, since ids are
        // positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        String str = (String) this.groupData.get(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }
}
