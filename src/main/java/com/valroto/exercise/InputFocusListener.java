/*
 * Closes the emoji panel and clears the activity's emojiShown flag whenever the message input
 * gains or loses focus.
 */
package com.valroto.exercise;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
	final SportsPersonalMsg owner;
	InputFocusListener(SportsPersonalMsg ow){
		this.owner = ow;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(owner.emojiShown){
			owner.emojiShown = false;
			owner.emojiPanel.setVisibility(View.GONE);
		}
	}
}//获得焦点状态改变事件
