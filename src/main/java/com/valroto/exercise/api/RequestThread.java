/*
 * Fetches one page of results on its own thread and reports through Handler messages. The caller's
 * handler gets what=256 with the QueryResult on status 0 and what=768 when status is -1 with data
 * "limit". It gets what=512 when status is -1 with data "error", when the status is anything else,
 * or when the call failed. On success the application's main handler also gets what=9 with the
 * data parsed as an int in arg1.
 */
package com.valroto.exercise.api;

import android.os.Handler;
import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;

public class RequestThread extends Thread {
	private int pageNo;
	private Handler handler;
	private int pageSize;
	private int rowCount;

	public RequestThread(int pageNo, int pageSize, Handler handler, int rowCount) {
		this.pageNo = pageNo;
		this.handler = handler;
		this.pageSize = pageSize;
		this.rowCount = rowCount;
	}

	@Override
	public void run() {
		QueryResult queryResult = null;
		try {
			queryResult = ApiClient.queryPage(
					SportsApp.getInstance().getSessionId(), 1, this.pageNo, 0,
					0, this.pageSize, this.rowCount);
		} catch (ServerException e) {
			e.printStackTrace();
			// A failed call leaves the result null, which lands in the final branch and sends 512
			// with a null obj.
			queryResult = null;
		} catch (NetworkException e) {
			e.printStackTrace();
			queryResult = null;
		}
		if (queryResult != null && queryResult.getStatus() == 0) {
			Handler handler = SportsApp.getInstance().getMainHandler();
			if (handler != null) {
				// The data must be an integer string here. For example, data "42" gives arg1 42,
				// while a non-number throws NumberFormatException and ends the thread before the
				// 256 message is sent.
				Message message = handler.obtainMessage(9,
						Integer.parseInt(queryResult.getData()), 0);
				handler.sendMessage(message);
			}
			if (this.handler != null) {
				Message message = this.handler.obtainMessage(256, queryResult);
				this.handler.sendMessage(message);
			}
		} else if (queryResult != null && queryResult.getStatus() == -1) {
			// Status -1 with data other than "error" or "limit" sends no message at all.
			if (queryResult.getData().equals("error")) {
				if (this.handler != null) {
					Message message = this.handler.obtainMessage(512,
							queryResult);
					this.handler.sendMessage(message);
				}
			} else if (queryResult.getData().equals("limit")) {
				if (this.handler != null) {
					Message message = this.handler.obtainMessage(768,
							queryResult);
					this.handler.sendMessage(message);
				}
			}
		} else if (this.handler != null) {
			Message message = this.handler.obtainMessage(512, queryResult);
			this.handler.sendMessage(message);
		}
	}
}
