package com.valroto.exercise.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that share a run or a post: the image a share sends, the media markers of a
 * track, and the hand-over of the image to the Sina and Tencent Weibo share screens.
 */
public class SWeiboBaseActivity extends Activity {
	protected Context context;
	/** The image that a share sends (its path, or its URL for a post). */
	protected String largeText;
	/** The map screenshot that a share to WeChat sends. */
	String mapImagePath;
	/** The media markers on the track, in the order of the media list. */
	List unusedPoints = new ArrayList();
	/** Offsets taken off the stored points of a record made on the other map. */
	double offsetLat, offsetLng;
	/** The message that follows the coin answer of an upload. */
	int sportCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	void shareToSinaWeibo() {
		startWeiboShare("com.valroto.exercise.ShareToXinlangWeibo");
	}

	void shareToTencentWeibo() {
		startWeiboShare("com.valroto.exercise.ShareToTencentWeibo");
	}

	/** The share screens take the image under "thisLarge". */
	private void startWeiboShare(String screen) {
		Intent intent = new Intent().setClassName(this, screen);
		intent.putExtra("thisLarge", largeText);
		startActivity(intent);
	}
}
