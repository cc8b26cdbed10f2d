/*
 * Starts SportsFoundImgActivity for a tapped thumbnail, putting the post's whole URL array under
 * the key "urlString" and the tapped image's index under "index" in one Bundle.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 图片监听器
 */
class ImageClickListener implements View.OnClickListener {

	final ItemListActivity outer;
	private String[] urls;
	private int index;

	public ImageClickListener(ItemListActivity outer,int i, String[] urls) {
		this.outer=outer;
		this.urls=urls;
		this.index=i;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(outer.context, SportsFoundImgActivity.class);
		Bundle bundle = new Bundle();
		bundle.putStringArray("urlString", urls);
		bundle.putInt("index", index);
		intent.putExtras(bundle);
		outer.context.startActivity(intent);
	}

}
