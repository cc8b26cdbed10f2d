/*
 * Turns pull directions into event loads: direction 1 resets page to 0 for a fresh first page,
 * direction 2 moves to the next page, and other values do nothing. Without network it shows the
 * network error toast and clears the loader and dialog instead.
 */
package com.valroto.exercise.newversion.act;

import android.widget.Toast;

import com.valroto.exercise.R;
import com.valroto.exercise.view.PageListener;

class LoadMoreListener implements PageListener {
    final SportCircleFindEventActivity activity;

    LoadMoreListener(SportCircleFindEventActivity act){
         activity = act;
    }

    @Override
    public void onRefresh(int direction) {


        if (activity.app.isOpenNetwork()) {
            switch (direction) {
                case 1:

                    activity.page = 0;
                    LoadEventsThread start =  new LoadEventsThread(activity);
                    start.start();
                    break;
                case 2:
                    // page is advanced before the thread starts, so from page 2 the thread asks
                    // for page 3 and its result arrives as message 113.
                    activity.page += 1;
                    LoadEventsThread start1 = new LoadEventsThread(activity);
                    start1.start();
                    break;
                default:
                    break;
            }
        } else {

            Toast.makeText(activity.context, activity.getResources().getString(R.string.neterror),
                    Toast.LENGTH_SHORT).show();
            activity.loader.hide();
            if (activity.dialog != null && activity.dialog.isShowing()){
                activity.dialog.dismiss();
            }

        }
    }
}
