/*
 * Clickable topic span attached to the collapsed post text. On tap it opens ActivityInfoWebView
 * for the topic whose title matches its text without "#", reaching the adapter through the
 * ExpandClickListener that created it.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import model.ActivityItem;

import java.io.Serializable;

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
		// Titles not in the adapter's list are ignored. Otherwise activityIds and activityItems
		// are read at that same index.
		if(parent.owner.titles.indexOf(tagText.toString().replace("#", ""))!=-1){
		    intent.putExtra("activity_id", (Serializable) parent.owner.activityIds.get(parent.owner.titles.indexOf(tagText.toString().replace("#", ""))));
		    ActivityItem item=parent.owner.activityItems.get(parent.owner.titles.indexOf(tagText.toString().replace("#", "")));
		    
		    // Uses the same day-after conversion as ActivityTimeSpan and writes the same adapter
		    // field.
		    parent.owner.activityTime=ActivityTimeSpan.dayAfter(item.getDate());
		    Log.i("aaaaaaa", "本页面跳转："+parent.owner.activityTime);
		    intent.putExtra("activitytime", parent.owner.activityTime);
		    parent.owner.context.startActivity(intent);
		}
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The span keeps the link color but drops the underline.
        ds.setUnderlineText(false);
    }
}
