/*
 * Clickable text span for a topic link. On tap it strips "#" from its text, looks that title up in
 * the adapter's titles list and, if found, opens ActivityInfoWebView with the title, the matching
 * activity id and an "activitytime" computed by dayAfter. The adapter's titles, activityIds and
 * activityItems lists are all read at the same index, so they must stay aligned.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import model.ActivityItem;

import java.io.Serializable;

class ActivityTimeSpan extends ClickableSpan {
	private final String linkText;
	final CopyFindOtherMoreAdapter owner;

	ActivityTimeSpan(CopyFindOtherMoreAdapter owner,String linkText) {
		this.owner = owner;
		this.linkText = linkText;
	}

    @Override
    public void onClick(View widget) {
    	
    	Intent intent = new Intent(owner.context, ActivityInfoWebView.class);
    	intent.putExtra("title_name", linkText.toString().replace("#", ""));
		intent.putExtra("action_url", "");
		// If the title is not in the list, nothing is started and the intent is dropped.
		if(owner.titles.indexOf(linkText.toString().replace("#", ""))!=-1){
		    intent.putExtra("activity_id", (Serializable) owner.activityIds.get(owner.titles.indexOf(linkText.toString().replace("#", ""))));
		    ActivityItem item=owner.activityItems.get(owner.titles.indexOf(linkText.toString().replace("#", "")));
		    // The result is stored on the adapter, and HashtagSpan writes the same field, so the
		    // most recent tap decides its value.
		    owner.activityTime=dayAfter(item.getDate());
		    Log.i("aaaaaaa", "本页面跳转："+owner.activityTime);
		    intent.putExtra("activitytime", owner.activityTime);
		    owner.context.startActivity(intent);
		}
    }

	/** The day after an event's span ("yyyy.MM.dd-yyyy.MM.dd") ends, as yyyy-MM-dd: its page's "activitytime". */
	static String dayAfter(String date) {
		// Takes everything after the first "-". With no "-", indexOf gives -1, so the whole string
		// is used.
		String time=date.substring(date.indexOf("-")+1, date.length()).replace(".", "-");
		Log.e("ActivityList", "活动时间："+time);
		// 日期数字加一后重新格式化为 yyyy-MM-dd
		time=time.replace("-", "");
		// The eight end-date digits are read as one integer and incremented by one. Any leftover
		// non-digit character makes valueOf throw.
		int newactivitytime=Integer.valueOf(time)+1;
		time=newactivitytime+"";
		// Splits the number back at 4, 6 and 8 characters, so the incremented value needs at least
		// eight digits.
		String str1=time.substring(0, 4);
		String str2=time.substring(4, 6);
		String str3=time.substring(6, 8);
		return str1+"-"+str2+"-"+str3;
	}
    
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Topic links are drawn without an underline.
        ds.setUnderlineText(false);
    }
}
