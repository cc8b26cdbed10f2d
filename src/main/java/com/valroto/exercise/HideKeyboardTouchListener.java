/*
 * Hides the soft keyboard whenever the touched view is touched, using that view's window token.
 */
package com.valroto.exercise;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final SportsPersonalMsg owner;
	HideKeyboardTouchListener(SportsPersonalMsg ow){
		super();
		this.owner = ow;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager)owner.getSystemService(Context.INPUT_METHOD_SERVICE);  
        IBinder windowToken = v.getWindowToken();  
          
        // A view with no window token is not attached to a window. Returning false still lets the
        // view handle the touch itself.
        if(imm.isActive() && windowToken != null){  
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }  
		return false;
	}
}
