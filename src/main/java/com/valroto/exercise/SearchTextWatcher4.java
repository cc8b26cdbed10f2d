/*
 * Watches the fragment's search box and reloads from page zero when the length of the text
 * changes. A non-empty query uses search type 3, and an empty box uses type 0.
 */
package com.valroto.exercise;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher4 implements TextWatcher {
    final FriendListFragment2 owner;

    SearchTextWatcher4(FriendListFragment2 owner) {
        this.owner = owner;
    }

    public void afterTextChanged(Editable s) {
        owner.keyword = owner.searchBox.getText().toString();
        int length = owner.keyword.length();
        // Only a change in length starts a load. Replacing "ab" with "cd" keeps the length at 2
        // and starts no search.
        if(length != owner.lastLength && length != 0){
            owner.pageNumber = 0;
            owner.lastLength = length;
            owner.searchType = 3;
            new FriendLoadTask(owner).start();
        }else if(length != owner.lastLength && length == 0){
            owner.pageNumber = 0;
            owner.lastLength = length;
            owner.searchType = 0;
            new FriendLoadTask(owner).start();
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
