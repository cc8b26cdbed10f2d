/*
 * Loads the signed-in user's sport tasks for the fragment's startDate to endDate range, adds each
 * one to the fragment, then signals the result handler. It blocks on the network, so it belongs on
 * a worker thread.
 */
package com.valroto.exercise.newversion.act;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.pedometer.SportTaskDetail;
import database.RecordDatabase;

import java.util.List;

class SessionLoadRunnable implements Runnable {
	
	SportsFragment outer;
	
	SessionLoadRunnable(SportsFragment xOut) {
		outer = xOut;
	}

	@Override
	public void run() {
		// The record database is assigned even when no one is logged in.
		outer.sportRecords = RecordDatabase.getInstance(outer.getActivity());
		// 判断用户是否登陆
		if (outer.userSession != null && outer.userSession.getSessionId() != null) {
			try {
				// 服务器获取运动记录
			
				List<SportTaskDetail> tasks = ApiClient.getSportTaskList(outer.userSession.getSessionId(), outer.startDate,
						outer.endDate);
				// 逐条添加运动记录
				if (tasks != null && tasks.size() > 0) {
					for (SportTaskDetail task : tasks) {
						// Adding stops once the fragment is detached, yet the loaded message below
						// is still sent.
						if (outer.getActivity() == null) {
							break;
						}
						if (task == null) {
							continue;
						}
						outer.addSportTask(task);
					}
					// 通知handler记录已加载
					Message msg = outer.resultHandler.obtainMessage();
					msg.what = 20141106;
					outer.resultHandler.sendMessage(msg);
				}

			} catch (ServerException e) {
				e.printStackTrace();
			} catch (NetworkException e) {
				e.printStackTrace();
			}
		}
	}

}
