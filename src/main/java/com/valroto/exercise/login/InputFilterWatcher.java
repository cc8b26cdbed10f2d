/*
 * Keeps an EditText free of characters that ForgetPwdActivity.filterInput removes. After every
 * change it filters the whole text again, and if anything was dropped it puts back the filtered
 * text and shows a warning toast.
 */
package com.valroto.exercise.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.valroto.exercise.R;

class InputFilterWatcher implements TextWatcher {
    final ForgetPwdActivity owner;

    private EditText editText;

    public InputFilterWatcher(ForgetPwdActivity owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    public void afterTextChanged(Editable arg0) {
    }

    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than only the changed range in s, so typed and pasted text
        // are checked the same way.
        String str = this.editText.getText().toString();
        String sNew = ForgetPwdActivity.filterInput(str.toString());
        if (!str.equals(sNew)) {
            // setText triggers onTextChanged again; that nested call ends without another setText
            // only if filterInput leaves already-filtered text unchanged.
            this.editText.setText(sNew);
            // Puts the cursor after the last character, because replacing the text would otherwise
            // move it to the start.
            this.editText.setSelection(sNew.length());
            Toast.makeText(this.owner,
                    this.owner.getResources().getString(R.string.input_forbidden_charactor),
                    Toast.LENGTH_SHORT).show();

        }
    }
}
