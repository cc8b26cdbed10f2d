/*
 * Fills the plan detail screen when message 1 arrives with a TrainInfo object: cover image,
 * duration, action-group count, participant count and the two action lists. A null payload leaves
 * every view untouched. A null action list shows only the empty view. An empty list also shows the
 * empty view, but both adapters are still installed over that empty list.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import cn.solvodor.indroidsync.R;

import order.TrainInfo;

/**
 * 主页面消息传递处理.
 */
class PlanMainHandler extends Handler {
	
	final TrainPlanMainActivity activity;
	
	PlanMainHandler(TrainPlanMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 取得msg传递的课程详情
			activity.trainDetail = (TrainInfo) msg.obj;
			if (activity.trainDetail != null) {
				// 展示封面
				activity.imageLoader.displayImage(activity.trainDetail.getThumb(), activity.coverImage, null);
				// 展示训练课程详情相关数据信息
				activity.durationText.setText("耗时" + activity.trainDetail.getTrainTime() + "分钟");
				// 展示训练动作组数
				if (activity.trainDetail.getActionList() != null) {
					// The group views are shown only when an action list exists.
					activity.showActionGroups();
					activity.groupCountText.setText("共" + activity.trainDetail.getActionList().size() + "组训练动作");
				}
				// 展示训练内容列表
				if (activity.trainDetail.getActionList() != null) {
					if (activity.trainDetail.getActionList().size() == 0) {
						activity.contentLayout.setVisibility(View.GONE);
						activity.partListView.setVisibility(View.GONE);
						activity.emptyView.setVisibility(View.VISIBLE);
					} else {
						activity.contentLayout.setVisibility(View.VISIBLE);
						activity.partListView.setVisibility(View.VISIBLE);
						activity.emptyView.setVisibility(View.GONE);
						// The count string is the number followed by one character, so the first
						// span covers every digit and the second only the last character. For 12
						// the text has length 3: range 0–2 (the digits) gets the h1 style and
						// range 2–3 (the final character) gets the h6 style.
						String tempStr = new StringBuilder().append(activity.trainDetail.getTrainCount()).append("人").toString();
						SpannableString sp = new SpannableString(tempStr);
						sp.setSpan(new TextAppearanceSpan(activity, R.style.item_h1_txt_style), 0, tempStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						sp.setSpan(new TextAppearanceSpan(activity, R.style.item_h6_txt_style), tempStr.length() - 1, tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						activity.personCountText.setText(sp, TextView.BufferType.SPANNABLE);
					}
					// Both adapters are built over the same action list object.
					activity.actionAdapter = new TrainActionAdapter(activity, activity, activity.trainDetail.getActionList());
					activity.actionListView.setAdapter(activity.actionAdapter);
					activity.partAdapter = new TrainPartAdapter(activity, activity, activity.trainDetail.getActionList());
					activity.partListView.setAdapter(activity.partAdapter);
				} else {
					activity.contentLayout.setVisibility(View.GONE);
					activity.partListView.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
				}
			}
			break;
		default:
			break;
		}
	}

}
