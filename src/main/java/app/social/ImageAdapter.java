/*
 * Binds a list of ImageItem entries to rows of one picture each and reuses rows through
 * ImageHolder. It defines getCount and getView but extends no adapter class, so callers invoke
 * them directly.
 */
package app.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valroto.exercise.ImageLoader;
import com.valroto.exercise.R;

import java.util.ArrayList;

import app.model.ImageItem;

public class ImageAdapter {
	private ImageLoader imageFetcher ;
	private ArrayList items;
	private LayoutInflater inflater;

	public ImageAdapter(ArrayList items, Context context) {
		this.items = items;
		inflater = LayoutInflater.from(context);
		imageFetcher = new ImageLoader(context);
	}

	public int getCount() {
		return items.size();
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		if (convertView == null) {
			holder = new ImageHolder(this);
			// Inflating against the parent with attachToRoot false applies the parent's layout
			// params without adding the view to it.
			convertView = inflater.inflate(R.layout.imageitem, parent, false);
			holder.image = (ImageView)convertView.findViewById(R.id.photoview);
			convertView.setTag(holder);


		} else {

			holder = (ImageHolder)convertView.getTag();

		}


		// Each bind requests the current item's picture into the holder's view, so a reused row is
		// given the new image.
		imageFetcher.loadImage(((ImageItem)items.get(position)).getImageUrl(), holder.image, null);



		return convertView;

	}

}
