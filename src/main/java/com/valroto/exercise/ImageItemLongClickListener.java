package com.valroto.exercise;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a photo turns the folder to delete mode: the photos show their delete mark and
 * the bar with the delete and cancel buttons comes up.
 */
class ImageItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ImageLists lists;

	ImageItemLongClickListener(ImageLists lists) {
		this.lists = lists;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		lists.imageAdapter.setDeleteMode(true);
		lists.bottomBar.setVisibility(View.VISIBLE);
		lists.imageAdapter.refresh();
		return true;
	}
}
