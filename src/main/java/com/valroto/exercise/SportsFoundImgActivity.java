/*
 * Shows a post's images in a pager built from the intent's URL array. currentIndex is kept equal
 * to the page shown, so the save button's listener, which is given this activity, can read which
 * image is current. Each page is a new ImageView filled by ImageLoader, and it is removed from the
 * pager when discarded.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The photos of a post, one a page from "urlString" starting at "index", with their position and
 * a button that saves the one shown.
 */
public class SportsFoundImgActivity extends Activity {
	String[] imageUrls;
	int currentIndex;
	ImageLoader imageLoader;
	ViewPager pager;
	TextView indexText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sports_found_img);
		Bundle extras = getIntent().getExtras();
		imageUrls = extras.getStringArray("urlString");
		currentIndex = extras.getInt("index");
		imageLoader = new ImageLoader(this);
		imageLoader.setLoadMode(3);
		indexText = (TextView) findViewById(R.id.found_img_index);
		pager = (ViewPager) findViewById(R.id.found_img_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageUrls.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(SportsFoundImgActivity.this);
				imageLoader.loadImage(imageUrls[position], image, null);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentIndex = position;
				// Positions are 0-based, so the third of five images reads "3/5".
				indexText.setText((position + 1) + "/" + imageUrls.length);
			}
		});
		// For index 0 the pager is already on that page and reports no selection, so the label is
		// also set directly on the next line; for other indexes the listener sets it as well.
		pager.setCurrentItem(currentIndex);
		indexText.setText((currentIndex + 1) + "/" + imageUrls.length);
		findViewById(R.id.found_img_save).setOnClickListener(new SportsFoundClickListener(this));
		// Back only finishes the screen; nothing is saved or returned.
		findViewById(R.id.found_img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
