/*
 * Turns a title in text into a tappable, non-underlined link to ActivityInfoWebView. On click, the
 * title without '#' is looked up in the adapter's titles. The same index reads the activity id and
 * the ActivityItem, so titles, activityIds and activityItems must be parallel lists. Only a found
 * title starts the screen, and it first leaves a date string in the adapter's activityTime field.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import model.ActivityItem;

import java.io.Serializable;

class ActivityLinkSpanTwo extends ClickableSpan {
    final CopyFindOtherMoreAdapter adapter;
    private final String title;

    ActivityLinkSpanTwo(CopyFindOtherMoreAdapter adapter, String title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(adapter.context,
                ActivityInfoWebView.class);
        intent.putExtra("title_name", title.toString().replace("#", ""));
        intent.putExtra("action_url", "");
        // If indexOf returns -1, nothing happens beyond building the unused intent.
        if (adapter.titles.indexOf(title.toString().replace("#",
                "")) != -1) {
            intent
                    .putExtra(
                            "activity_id",
                            (Serializable) adapter.activityIds
                                    .get(adapter.titles
                                            .indexOf(title
                                                    .toString()
                                                    .replace(
                                                            "#",
                                                            ""))));
            ActivityItem ActivityItem2 = adapter.activityItems
                    .get(adapter.titles.indexOf(title.toString()
                            .replace("#", "")));
            // Drops everything up to and including the first '-' and changes '.' to '-'. For
            // example, 'x-2015.03.10' gives '2015-03-10'.
            adapter.activityTime = ActivityItem2.getDate().substring(
                    ActivityItem2.getDate().indexOf("-") + 1,
                    ActivityItem2.getDate().length()).replace(".", "-");
            Log.e("ActivityList", "活动时间：" + adapter.activityTime);
            adapter.activityTime = adapter.activityTime.replace("-", "");
            // Example: '2015-03-10' loses its dashes, giving 20150310, and 20150310 + 1 is
            // '20150311'. This is then rebuilt as '2015-03-11'. A non-numeric remainder makes
            // Integer.valueOf throw a NumberFormatException.
            adapter.activityTime = Integer.valueOf(adapter.activityTime) + 1
                    + "";
            adapter.activityTime = adapter.activityTime.substring(0, 4) + "-"
                    + adapter.activityTime.substring(4, 6) + "-"
                    + adapter.activityTime.substring(6, 8);
            Log.i("aaaaaaa", "本页面跳转：" + adapter.activityTime);
            intent.putExtra("activitytime", adapter.activityTime);
            adapter.context.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        //取消下划线
        super.updateDrawState(ds);
        // Undoes the underline that the super call applies to clickable text.
        ds.setUnderlineText(false);
    }
}
