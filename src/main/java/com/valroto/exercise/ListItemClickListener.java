package com.valroto.exercise;

import android.view.View;
import android.widget.AdapterView;

/**
 * On a list tap, marks the tapped view selected, hides the guide view the first time, and asks the
 * activity to update its list. The guideHidden flag is shared with ListScrollListener, so
 * whichever fires first hides the guide.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

    final FindMeActivity activity;

    ListItemClickListener(FindMeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
        view.setSelected(true);
        if (!this.activity.guideHidden) {
            this.activity.guideView.setVisibility(View.GONE);
            this.activity.guideHidden = true;
        }
        this.activity.updateList();
    }

}
