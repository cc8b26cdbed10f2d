package com.valroto.exercise;

import android.view.View;

/**
 * Deletes the row at a fixed position. It removes that map from the offline map manager by name,
 * drops the row from itemList and refreshes the list.
 */
class DeleteClickListener2 implements View.OnClickListener {
    private final int position;
	final OfflineMapAdapter adapter;

    DeleteClickListener2(OfflineMapAdapter offlineMapAdapter, int position) {
    	this.adapter = offlineMapAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
    	adapter.fragment.offlineMapManager.remove(adapter.fragment.itemList.get(position).getUserName());
    	adapter.fragment.itemList.remove(position);
    	// A size equal to position means the last row was deleted; for example, deleting index 2
    	// of three rows leaves size 2. Only in that case are downloads allowed again.
    	if( adapter.fragment.itemList.size()==position){
    		adapter.fragment.canDownload=true;
    	}
        adapter.fragment.refreshList();
    }
}
