/*
 * On a click, starts a PlayThread for its image and path, skipping a null path or one ending in
 * "null". The lock only covers starting the thread.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.ImageView;

class PlayClickListener implements View.OnClickListener{
	
	private final Object lock;
	private final String path;
	private final ImageView image;
	final ItemListActivity adapter;
	
	PlayClickListener(ItemListActivity adapter, Object lock, String path, ImageView image) {
		this.adapter = adapter;
		this.lock = lock;
		this.path = path;
		this.image = image;
	}
	
	public void onClick(View v) {
	    synchronized (lock) {
	      if ((path != null) && (!path.endsWith("null")))
	    	  new PlayThread(this, image, path).start();
	    }
	}
}
