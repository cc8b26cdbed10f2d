/*
 * Opens PedometerActivity with the given id as the "ID" extra, but only when the app reports an
 * open network; otherwise it shows a long toast asking the user to check the network and starts
 * nothing.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.pedometer.PedometerActivity;

class PedometerClickListener implements View.OnClickListener {
	final ItemListActivity outer;
	private int id ;

	public PedometerClickListener(ItemListActivity outer,int id) {
		this.outer=outer;
		this.id = id;
	}
	@Override
	public void onClick(View v) {
		// 先判断网络是否可连接，若没有打开，则给予提示
		if (!outer.app.isOpenNetwork()) {
			Toast.makeText(outer.context, "网络未连接，请检查网络！", Toast.LENGTH_LONG).show();
		}else{
			Intent intent = new Intent(outer.context, PedometerActivity.class);
			intent.putExtra("ID", id);
			outer.context.startActivity(intent);
		}
	}

}
