/*
 * Strips the symbols that filterSymbols rejects from the message input as the user types.
 */
package com.valroto.exercise;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class ForbiddenCharWatcher implements TextWatcher {
	final SportsPersonalMsg owner;
	ForbiddenCharWatcher(SportsPersonalMsg ow){
		this.owner =ow;
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,int count) {
		// Reads the whole field rather than the changed range. When anything was removed, the
		// cleaned text replaces the field, the cursor moves to its end and a short toast appears.
		String currentMsg = owner.mMessageEditText.getText().toString();
		String replacedMsg = SportsPersonalMsg.filterSymbols(currentMsg.toString());
		
		if(!currentMsg.equals(replacedMsg)) {
			owner.mMessageEditText.setText(replacedMsg);
			owner.mMessageEditText.setSelection(replacedMsg.length());
			Toast.makeText(owner, "暂不支持此类符号输入!",Toast.LENGTH_SHORT).show();
		}
	}
}
