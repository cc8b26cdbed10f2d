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
		
		
		// Titles are matched without '#'. idList and activityList are read at the same index, so
		// all three lists must stay aligned. With no match, no page opens.
		if(owner.owner.titles
				.indexOf(title.toString().replace("#", ""))!=-1){
			intent.putExtra("activity_id", (Serializable) owner.owner.activityIds.get(owner.owner.titles.indexOf(title.toString()
					.replace("#", ""))));
			
			ActivityItem ac=(ActivityItem) owner.owner.activityItems.get(owner.owner.titles.indexOf(title.toString()
					.replace("#", "")));
			
			// Keeps the text after the first '-' and turns dots into dashes, e.g.
			// "2015.03.01-2015.03.09" becomes "2015-03-09".
			owner.owner.activityTime=ac.getDate().substring(ac.getDate().indexOf("-")+1, ac.getDate().length()).replace(".", "-");
   		Log.e("ActivityList", "活动时间："+owner.owner.activityTime);
   		owner.owner.activityTime=owner.owner.activityTime.replace("-", "");
   		// The dashless date must be all digits: 20150309 plus one gives 20150310, which is then
   		// split back into year, month and day.
   		int time=Integer.valueOf(owner.owner.activityTime)+1;
   		owner.owner.activityTime=time+"";
			String year=owner.owner.activityTime.substring(0, 4);
			String month=owner.owner.activityTime.substring(4, 6);
			String day=owner.owner.activityTime.substring(6, 8);
			owner.owner.activityTime=year+"-"+month+"-"+day;
 		   
 		    Log.i("aaaaaaa", "本页面跳转："+owner.owner.activityTime);
 		   intent.putExtra("activitytime",owner.owner.activityTime);
 		  
 		   
			owner.owner.context.startActivity(intent);
		}

   }

   @Override
   public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
   }
}
