/*
 * Leaves the test screen for the record list only when canExit is set; during a test it stays on
 * the screen and shows a toast.
 */
package com.example.xinlv;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

//结束按钮监听
class StopTestClickListener2 implements View.OnClickListener {
	
		 final  XinlvActivity activity;

		StopTestClickListener2(XinlvActivity xinlvActivity) {
			 this.activity = xinlvActivity;
		 }

		public void onClick(View v) {
			if(activity.canExit){
			 Intent intent = new Intent(activity,
						Xinlvcount.class);
				activity.startActivity(intent);
				activity.finish();
			}else{
				Toast.makeText(activity, "测试中，请先结束测试", Toast.LENGTH_SHORT).show();
			}

		}


}
