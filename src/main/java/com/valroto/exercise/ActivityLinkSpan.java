/*
 * Clickable span for an activity title inside text. On click it strips every '#' from the title
 * and looks it up in owner.owner.titles. If the title is found, it opens ActivityInfoWebView with
 * the matching id and a time value derived from that item's date. titles, activityIds and
 * activityItems are read at the same index, so they must stay aligned.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import model.ActivityItem;

import java.io.Serializable;

/**
 * 链接的点击事件
 */
class ActivityLinkSpan extends ClickableSpan {
	final ExpandClickListener owner;
   private final String title;
 
   ActivityLinkSpan(ExpandClickListener ecl, String title) {
	   this.owner = ecl;
      this.title = title;
   }

   @Override
   public void onClick(View widget) {
	   Intent intent = new Intent(owner.owner.context, ActivityInfoWebView.class);
		intent.putExtra("title_name",title.toString().replace("#", ""));//活动标题名
		intent.putExtra("action_url", "");//活动内容网址
		
		
		// When the cleaned title is missing, indexOf returns -1 and nothing is started. For
		// example, "#Run#" only opens a page if "Run" is in titles.
		if(owner.owner.titles
				.indexOf(title.toString().replace("#", ""))!=-1){
			intent.putExtra("activity_id", (Serializable) owner.owner.activityIds.get(owner.owner.titles.indexOf(title.toString()
					.replace("#", ""))));
			
			ActivityItem ac=owner.owner.activityItems.get(owner.owner.titles.indexOf(title.toString()
					.replace("#", "")));
			
			// The value is stored on the shared owner as well as put in the intent, so it stays
			// there after the click.
			owner.owner.activityTime=ActivityTimeSpan.dayAfter(ac.getDate());
 		   
 		    Log.i("aaaaaaa", "本页面跳转："+owner.owner.activityTime);
 		   intent.putExtra("activitytime",owner.owner.activityTime);
 		  
 		   
			owner.owner.context.startActivity(intent);
		}

   }

   @Override
   public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      // Keeps the superclass's link drawing but turns off the underline.
      ds.setUnderlineText(false);
   }
}
