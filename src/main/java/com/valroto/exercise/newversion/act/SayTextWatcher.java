/*
 * Watches FindPointsSayActivity's input field. On each change it removes whatever
 * UserActivityMainActivity.filterText strips: if the filtered text differs, it rewrites the field,
 * moves the cursor to the end and shows a warning toast. After each change it shows sendButton
 * when isValidText accepts the text, otherwise voiceButton. The rewrite re-enters onTextChanged,
 * and the recursion ends once filtering leaves the text unchanged.
 */
package com.valroto.exercise.newversion.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.R;

 class SayTextWatcher implements TextWatcher {
    final FindPointsSayActivity activity;

    SayTextWatcher(FindPointsSayActivity activity){
        this.activity=activity;
    }

    public void afterTextChanged(Editable arg0) {
        if (UserActivityMainActivity.isValidText(activity.inputText.getText().toString().toString())) {

            activity.sendButton.setVisibility(View.VISIBLE);
            activity.voiceButton.setVisibility(View.GONE);

        } else {

            activity.sendButton.setVisibility(View.GONE);
            activity.voiceButton.setVisibility(View.VISIBLE);

        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String messageText = activity.inputText.getText().toString();

        // 过滤掉非法字符后若有变化则替换输入内容并提示
        String newName = UserActivityMainActivity.filterText(messageText.toString());
        if (!messageText.equals(newName)) {
            activity.inputText.setText(newName);
            // setText puts the cursor back at the start, so it is moved to the end of the filtered
            // text.
            activity.inputText.setSelection(newName.length());
            Toast.makeText(activity.context, activity.getResources().getString(R.string.user_say_invalid_char), Toast.LENGTH_SHORT).show();
        }

    }

}
