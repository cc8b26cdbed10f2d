/*
 * Item click listener for the Gaode activity's list. onItemClick has an empty body, so tapping a
 * row does nothing here.
 */
package com.valroto.exercise.newversion.newact;

import android.view.View;
import android.widget.AdapterView;

class GaodeItemClickListener
    implements AdapterView.OnItemClickListener
{
    final NewYuePaoGaoDeActivity activity;

    GaodeItemClickListener(NewYuePaoGaoDeActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    }
}
