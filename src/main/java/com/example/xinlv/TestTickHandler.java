/*
 * Handles the once-per-second tick from TimerTickTask during a test. Each tick parses the
 * displayed heart rate and appends it to historyList. On the 20th reading while measuring, the
 * last value decides the outcome. A value from 50 to 130 is uploaded, saved locally and leads to
 * the record list; any other value reopens the test screen.
 */
package com.example.xinlv;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.widget.Toast;

import order.TestResultRecord;

import java.sql.Date;
import java.text.SimpleDateFormat;

//测试倒计时
class TestTickHandler extends Handler {
	 final XinlvStartClickListener owner;

		TestTickHandler(XinlvStartClickListener xinlvStartClickListener) {
			super();
			this.owner = xinlvStartClickListener;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String hearRt = XinlvActivity.heartRateText.getText()
						.toString();
				// The text must be a plain integer, or parseInt throws on the UI thread.
				int heartRate = Integer.parseInt(hearRt);
				owner.activity.historyList.add(heartRate);
				Time curTime = new Time();
				curTime.setToNow();
				int year = curTime.year;
				int month = curTime.month;
				int mDay = curTime.monthDay;
				int hour = curTime.hour;
				int minute = curTime.minute;
				int second = curTime.second;
				// Twenty one-second ticks put the decision about 20 s after the first tick; for
				// example a final reading of 72 passes and 140 fails. Clearing measuring first
				// guards against a second finish.
				if(owner.activity.measuring&&owner.activity.historyList.size()==20){
					owner.activity.measuring=false;
					owner.activity.count =owner.activity.historyList.get(owner.activity.historyList.size()-1);
					if((owner.activity.count >=50)&&(owner.activity.count<=130)){
						owner.activity.onDestroy();
						owner.activity.finish();
						//页面跳转
						owner.activity.endTime = System.currentTimeMillis();
						Date stopDate = new Date(owner.activity.endTime);
						SimpleDateFormat simpleF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						// userId receives the formatted end time, and the record stores it as the
						// end time; userName holds the start time.
						owner.activity.userId = simpleF.format(stopDate);
						owner.activity.sampleTimer.cancel();
						TestResultRecord record=new TestResultRecord();
						record.setUserId(owner.activity.sportsApp.getSportUser().getUid()+"");
						record.setRecordId(owner.activity.measureType);
						record.setHeartRate(owner.activity.count +"");
						record.setEndTime(owner.activity.userId);
						record.setStartTime(owner.activity.userName);
						owner.activity.uploadRecord(record);
						owner.activity.dataManager.saveRecord(true, record);
						owner.activity.startActivity(new Intent(owner.activity,
									Xinlvcount.class));
					}else{
						Toast.makeText(owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
						owner.activity.startActivity(new Intent(owner.activity,XinlvActivity.class));
						owner.activity.finish();
					}
					
					}

				break;
			default:
				break;
			}
		}
}
