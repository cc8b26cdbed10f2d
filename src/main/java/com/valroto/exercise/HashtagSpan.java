package com.valroto.exercise;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import model.ActivityItem;

import java.io.Serializable;

/**
 * Same launch logic as ActivityTimeSpan, reached through ExpandClickListener's owner. Nothing
 * opens unless the tag, without '#', is in titles. activityIds and activityItems must share those
 * indexes.
 */
class HashtagSpan extends ClickableSpan {
	private final String tagText;
	final ExpandClickListener parent;

	HashtagSpan(ExpandClickListener parent, String tagText) {
		this.parent = parent;
		this.tagText = tagText;
	}

    @Override
    public void onClick(View widget) {
    	Intent intent = new Intent(parent.owner.context, ActivityInfoWebView.class);
    	intent.putExtra("title_name", tagText.toString().replace("#", ""));
		intent.putExtra("action_url", "");
		if(parent.owner.titles.indexOf(tagText.toString().replace("#", ""))!=-1){
		    intent.putExtra("activity_id", (Serializable) parent.owner.activityIds.get(parent.owner.titles.indexOf(tagText.toString().replace("#", ""))));
		    ActivityItem item=parent.owner.activityItems.get(parent.owner.titles.indexOf(tagText.toString().replace("#", "")));
		    
		    // Keeps the text after the first '-', or the whole date if there is none, with '.'
		    // turned into '-'.
		    parent.owner.activityTime=item.getDate().substring(item.getDate().indexOf("-")+1, item.getDate().length()).replace(".", "-");
		    Log.e("ActivityList", "活动时间："+parent.owner.activityTime);
		    // 日期数字加一后重新格式化为 yyyy-MM-dd
		    parent.owner.activityTime=parent.owner.activityTime.replace("-", "");
		    // E.g. 1234.56.70 → 12345670 + 1 → 12345671 → 1234-56-71. Fewer than eight digits, or
		    // a value beyond int, throws.
		    int newactivitytime=Integer.valueOf(parent.owner.activityTime)+1;
		    parent.owner.activityTime=newactivitytime+"";
		    String str1=parent.owner.activityTime.substring(0, 4);
		    String str2=parent.owner.activityTime.substring(4, 6);
		    String str3=parent.owner.activityTime.substring(6, 8);
		    parent.owner.activityTime=str1+"-"+str2+"-"+str3;
		    Log.i("aaaaaaa", "本页面跳转："+parent.owner.activityTime);
		    intent.putExtra("activitytime", parent.owner.activityTime);
		    parent.owner.context.startActivity(intent);
		}
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
