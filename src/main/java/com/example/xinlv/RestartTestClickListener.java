/*
 * Starts a new test from the record screen: runs the activity's teardown, finishes it and opens
 * XinlvActivity in its place.
 */
package com.example.xinlv;

import android.content.Intent;
import android.view.View;

//再次检测
class RestartTestClickListener implements View.OnClickListener {
		final  Xinlvcount countActivity;

		RestartTestClickListener(Xinlvcount xinlvcount) {
			 this.countActivity = xinlvcount;
		 }
		 
		 public void onClick(View v) {
			 countActivity.onDestroy();
			 countActivity.finish();
			 countActivity.startActivity(new Intent(countActivity,
						XinlvActivity.class));
		 }

 }
