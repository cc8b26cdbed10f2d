/*
 * Relays adapter data changes to a NavigationHorizontalScrollView: each change resets its
 * selection to the first item, then rebuilds its item views from the adapter.
 */
package com.example.footballclub.view;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

    final NavigationHorizontalScrollView scrollView;

    AdapterDataObserver(NavigationHorizontalScrollView scrollView) {
        super();
        this.scrollView = scrollView;
    }

    @Override
    public void onChanged() {
        scrollView.selectedIndex = 0;
        scrollView.populateItems();
        super.onChanged();
    }
}
