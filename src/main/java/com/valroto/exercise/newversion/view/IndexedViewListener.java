/*
 * Callback that receives a view together with its integer index.
 */
package com.valroto.exercise.newversion.view;

import android.view.View;

public interface IndexedViewListener {
    public void onViewIndexed(final int index, View view);
}
