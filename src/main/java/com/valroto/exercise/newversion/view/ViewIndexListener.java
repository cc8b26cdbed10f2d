/*
 * Callback that receives a container view and an index.
 */
package com.valroto.exercise.newversion.view;

import android.view.View;

public interface ViewIndexListener {
    void onViewIndex(final View container, final int index);
}
