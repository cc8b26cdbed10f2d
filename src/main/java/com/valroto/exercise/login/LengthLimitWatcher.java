/*
 * Keeps the nickname field in check while typing: each change goes through the screen's nickname
 * filter, and text over 15 characters loses the character before the cursor. Each correction
 * writes the text back to the field and shows a toast.
 */
package com.valroto.exercise.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.valroto.exercise.R;

class LengthLimitWatcher implements TextWatcher {
	
	final UserEditActivity owner;

	LengthLimitWatcher(UserEditActivity owner) {
		this.owner = owner;
	}
	
	private int selectionStart;
	private int selectionEnd;
	/**
	 * Set in onTextChanged; afterTextChanged reads its length, so it relies on that callback
	 * having run first.
	 */
	private CharSequence lastText;

    @Override
    public void afterTextChanged(Editable edt) {
        selectionStart = owner.nicknameEdit.getSelectionStart();
        selectionEnd = owner.nicknameEdit.getSelectionEnd();
        if (lastText.length() > 15) {
        	Toast.makeText(owner, owner.getResources().getString(R.string.msg_nickname_length_limit), Toast.LENGTH_SHORT).show();
            // With the cursor at 16 in a 16-character text, this deletes index 15, leaving 15
            // characters.
            edt.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            owner.nicknameEdit.setText(edt);
            owner.nicknameEdit.setSelection(tempSelection);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
       
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
        String t = owner.nicknameEdit.getText().toString();
        String str = UserEditActivity.filterNickname(t.toString());
        if(!t.equals(str)){
        	// When filtering changes the text, the field is replaced and the cursor is moved to
        	// its end.
        	owner.nicknameEdit.setText(str);
            owner.nicknameEdit.setSelection(str.length());
            Toast.makeText(owner, owner.getResources().getString(R.string.msg_nickname_illegal), Toast.LENGTH_SHORT).show();
        }
    }
}
