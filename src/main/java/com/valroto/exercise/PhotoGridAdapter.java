package com.valroto.exercise;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valroto.exercise.publish.PublishPhotos;

/**
 * Backs a photo grid with the shared PublishPhotos.bitmaps list. While that list holds fewer than
 * four bitmaps, it adds one extra cell showing the launcher icon. loadImages starts a PhotoLoader
 * thread, which appends bitmaps and posts to uiHandler so the grid is told to redraw.
 */
public   class PhotoGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	final FindFriendsSendMsg activity;

	private int selected = -1;
	
	public PhotoGridAdapter(FindFriendsSendMsg activity2,Context c1) {
		this.activity = activity2;
		inflater = LayoutInflater.from(c1);
	}
	/**
	 * A Handler created this way binds to the Looper of the thread constructing the adapter, which
	 * is where its refresh messages will run.
	 */
	Handler uiHandler = new PhotoGridHandler(this);
	public void refresh() {
		loadImages();
	}

	public void loadImages() {
		Thread thread = new Thread(new PhotoLoader(this));
		thread.start();
	}

	@Override
	public int getCount() {
		// With 2 bitmaps the count is 3 and position 2 is the extra cell; with 4 or more, the
		// count equals the list size and no extra cell appears.
		if (PublishPhotos.bitmaps.size() >= 4) {
			return PublishPhotos.bitmaps.size();
		}
		return PublishPhotos.bitmaps.size() + 1;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder2;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.image_viewer, parent, false);
			holder2 = new ViewHolder2(this);
			holder2.imageView = (ImageView) convertView
					.findViewById(R.id.imageView1);
			convertView.setTag(holder2);
		} else {
			holder2 = (ViewHolder2) convertView.getTag();
		}
		// This position exists only while the extra cell is counted, that is, with fewer than four
		// bitmaps.
		if (position == PublishPhotos.bitmaps.size()) {
			holder2.imageView.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.ic_launcher));
		} else {

			holder2.imageView.setImageBitmap(PublishPhotos.bitmaps.get(position));
		}

		return convertView;
	}

}
