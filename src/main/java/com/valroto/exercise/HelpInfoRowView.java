/*
 * Builds a vertical help-screen row with a title line above a content line. The content can start
 * hidden, and the setters later show, hide or change the two text views built in the constructor.
 */
package com.valroto.exercise;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class HelpInfoRowView extends LinearLayout {
	final SportsHelpInfo info;
	public HelpInfoRowView(SportsHelpInfo info,final Context context, String title, String content,
			boolean contentVisible) {
		super(context);
		
		this.info = info;
		this.setOrientation(LinearLayout.VERTICAL);
		this.setMinimumHeight(60);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setPadding(15, 10, 15, 10);
		
		// The title gets 10 pixels of bottom padding to set it apart from the content, and both
		// views fill the row's width.
		titleView = new TextView(context);
		titleView.setTextSize(16);
		titleView.setTextColor(context.getResources().getColor(2131165241));
		titleView.setText(title);
		titleView.setPadding(0, 0, 0, 10);
		addView(titleView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		contentView = new TextView(context);
		contentView.setText(content);
		contentView.setTextSize(15);
		contentView.setTextColor(Color.BLACK);
		addView(contentView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		// GONE is used rather than INVISIBLE, so a collapsed row takes no space below its title.
		contentView.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
	}
	
	public void setTitle(String title){
		titleView.setText(title);
	}
	
	public void setContentVisible(boolean visible){
		contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	public void setContent(String content){
		contentView.setText(content);
	}
	
	private TextView titleView;
	private TextView contentView;
}
