/*
 * Click listener for an image in a feed item. It logs the count and each URL, then opens
 * SportsFoundImgActivity.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * 图片的点击事件
 */
class ImageGalleryClickListener implements View.OnClickListener{
	final CopyFindOtherMoreAdapter owner;
	private int index;
	private String[] urls;
	public ImageGalleryClickListener(CopyFindOtherMoreAdapter authPageAdapter,int index, String[] urls) {
		this.owner = authPageAdapter;
		this.urls = urls;
		this.index = index;
	}
	@Override
	public void onClick(View v) {
		Log.e("CopyFindOtherMoreAdapter", "点击----" + urls.length +"张");
		for (int i = 0; i < urls.length; i++) {
			Log.e("CopyFindOtherMoreAdapter", "点击-----第--i---地址----" + urls[i]);   
		}
		// The whole URL array goes under "urlString" and the tapped image's position under
		// "index". Index 2 with five URLs therefore refers to the third entry of the same array.
		Intent intent = new Intent(owner.context, SportsFoundImgActivity.class);
		Bundle bundle = new Bundle();
		bundle.putStringArray("urlString", urls);
		bundle.putInt("index", index);
		intent.putExtras(bundle);
		owner.context.startActivity(intent);
	}
}
