/*
 * Restarts the nearby-user query from page 0 whenever the search box length changes. Nonempty text
 * switches to search mode; emptying the box switches back to the plain query and shows the
 * progress dialog. Only the length is compared, so replacing one letter with another starts no
 * load.
 */
package com.valroto.exercise.newversion.newact;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class GaodeSearchWatcher
    implements TextWatcher
{
    final NewYuePaoGaoDeActivity activity;

    GaodeSearchWatcher(NewYuePaoGaoDeActivity activity)
    {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable)
    {
        activity.searchText = activity.searchEdit.getText().toString();
        int i = activity.searchText.length();
        // For example, typing "ab" after "a" changes the length from 1 to 2 and loads page 0 of
        // the search. Retyping "ac" over "ab" keeps length 2 and loads nothing.
        if (i != activity.lastSearchLength && i != 0)
        {
            activity.pageIndex = 0;
            activity.lastSearchLength = i;
            // searchMode 1 makes the load thread query by searchText instead of the filter or
            // plain query.
            activity.searchMode = 1;
            activity.markersDirty = true;
            Log.i("", "jinlail");
            (new GaodeLoadThread(activity)).start();
        } else
        if (i != activity.lastSearchLength && i == 0)
        {
            activity.pageIndex = 0;
            activity.lastSearchLength = i;
            activity.searchMode = 0;
            // The dialog is shown only when the box is emptied; typing starts a search load
            // without it.
            activity.progressDialog.show();
            activity.markersDirty = true;
            Log.i("", "jinlail");
            (new GaodeLoadThread(activity)).start();
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
