package com.valroto.exercise;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * A tap on a photo picks it: its preview goes to the app and its file is handed back. Nothing is
 * picked while the folder is in delete mode or the photo can't be decoded.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final ImageLists lists;

	ImageItemClickListener(ImageLists lists) {
		this.lists = lists;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (lists.imageAdapter.deleteMode)
			return;
		String path = ImageLists.loadPreview(lists, position);
		if (path != null) {
			lists.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
			lists.finish();
		}
	}
}
