/*
 * Caches the single picture view of a row built by ImageAdapter.
 */
package app.social;

import android.widget.ImageView;

class ImageHolder{
	ImageView image;
	final ImageAdapter adapter;
    ImageHolder(ImageAdapter adapter){
    	this.adapter = adapter;
    }
}
