/*
 * Caps an EditText at maxLength characters. When an edit pushes it past the cap, onTextChanged
 * cuts the text back, restores the cursor and shows a warning toast. The toast is kept on
 * UploadActivity, so repeated overflows reuse one toast.
 */
package com.valroto.exercise;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

public class MaxLengthTextWatcher implements TextWatcher {
	
    final UploadActivity activity;

    private int maxLength;  
    private EditText editText;  
  
    public MaxLengthTextWatcher(UploadActivity activity, int maxLen,  
            EditText editText) {
    	this.activity = activity;
        this.maxLength = maxLen;  
        this.editText = editText;  
    }  
  
    public void afterTextChanged(Editable s) {
    }  
  
    public void beforeTextChanged(CharSequence s, int start, int count,  
            int after) {  
    }  
  
    public void onTextChanged(CharSequence s, int start, int before,  
            int count) {  
        Editable editable = editText.getText();  
        int len = editable.length();
        // Setting the text re-enters this method, but the length then equals maxLength, so this
        // branch is skipped. Example: with maxLength 10, 14 characters with the cursor at 14
        // become 10 characters with the cursor at 10.
        if (len > maxLength) {
            int maxSelection = Selection.getSelectionEnd(editable);
            String maxStr = editable.toString().substring(0, maxLength);
            editText.setText(maxStr);
            editable = editText.getText();
            len = editable.length();
            if (maxSelection > len)
                maxSelection = len;
            Selection.setSelection(editable, maxSelection);
            if (activity.toast == null)
            	activity.toast = Toast.makeText(activity.context, "输入字符过长", Toast.LENGTH_SHORT);
            else
            {
            	// The toast already showing is cancelled before it is reused with the same text.
            	activity.toast.cancel();
            	activity.toast.setText("输入字符过长");
            }
            activity.toast.show();
        }  
    }  
}
