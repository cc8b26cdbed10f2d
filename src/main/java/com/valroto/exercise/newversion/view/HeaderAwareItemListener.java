/*
 * Passes the grid's item click and long-click events on to the listeners stored on the grid, with
 * positions counted from the first data cell instead of the first header cell. Events that land on
 * header cells are dropped.
 */
package com.valroto.exercise.newversion.view;

import android.view.View;
import android.widget.AdapterView;

class HeaderAwareItemListener implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    final GridViewWithHeaderAndFooter gridView;

    HeaderAwareItemListener(GridViewWithHeaderAndFooter gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> gvParent, View gvView, int gvPos,
            long gvId) {
        if (gridView.itemClickListener != null) {
            // The code counts each header as a full row, so header count times column count cells
            // come first; e.g. 1 header in 3 columns turns position 4 into 1.
            int hvc = gridView.getHeaderViewCount()
                    * gridView.getNumColumnsCompatible();
            int pos = gvPos - hvc;

            if (pos >= 0) {
                gridView.itemClickListener.onItemClick(gvParent, gvView, pos, gvId);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> gvParent, View gvView,
            int gvPos, long gvId) {
        if (gridView.itemLongClickListener != null) {
            int hvc = gridView.getHeaderViewCount()
                    * gridView.getNumColumnsCompatible();
            int pos = gvPos - hvc;
            if (pos >= 0) {
                gridView.itemLongClickListener.onItemLongClick(gvParent, gvView, pos, gvId);
            }
        }
        // Returns true even when nothing was forwarded, so every long press counts as handled.
        return true;
    }

}
