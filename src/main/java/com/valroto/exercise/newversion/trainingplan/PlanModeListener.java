/*
 * Turns the pull-list's refresh callback into loads for the plan fragment. Mode 1 resets paging
 * and starts both the stats request and the plan-list thread. Mode 2 only ends the refresh
 * animation. Without a network connection a toast is shown and the refresh is ended.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.util.Log;
import android.widget.Toast;

import cn.solvodor.indroidsync.R;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.view.PageListener;

/**
 * 模式监听，根据选择的模式Mode进行请求数据的操作.
 * <p>Mode包括下拉刷新，默认加载.</p>
 * @see PageListener
 */
class PlanModeListener implements PageListener {

	final TrainPlanFragment fragment;
	
	PlanModeListener(TrainPlanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(int mode) {
		if (fragment.app.isOpenNetwork()) {
			switch (mode) {
            case 1:
            	// 下拉刷新
            	Log.e("develop_debug", "FansAndNear.MODE_PULL_DOWN_TO_REFRESH");
            	// Page 0 makes the list thread replace planItems rather than append to them.
            	fragment.pageNum = 0;
            	// 获取课程统计信息（时长、卡路里、天数、次数）
            	if (SportsApp.getInstance().isOpenNetwork()) {
            		// The stats task is gated by the SportsApp singleton's own network check,
            		// separate from the fragment app's check above.
            		new PlanStatsTask(fragment).execute();
	 			}
            	// 获取训练任务列表
            	new PlanListLoadThread(fragment).start();
                break;
            case 2:
            	// 默认加载
            	Log.e("develop_debug", "FansAndNear.MODE_DEFAULT_LOAD");
            	fragment.refreshView.onRefreshComplete();
            	break;
			default:
				break;
			}
 		} else {
 			Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.network_disconnected), Toast.LENGTH_SHORT).show();
            fragment.refreshView.onRefreshComplete();
 		}
	}

}
