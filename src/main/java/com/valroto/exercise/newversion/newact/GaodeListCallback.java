/*
 * Starts a Gaode page load when the list asks for one. Code 1 reloads from page 0 and code 2 moves
 * to the next page. Both set markersDirty so the next refresh redraws the map markers. Offline, it
 * shows a toast, ends the pull-to-refresh state and closes the progress dialog.
 */
package com.valroto.exercise.newversion.newact;

import android.widget.Toast;

import com.valroto.exercise.view.PageListener;

class GaodeListCallback
    implements PageListener
{
    final NewYuePaoGaoDeActivity activity;

    GaodeListCallback(NewYuePaoGaoDeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(int i)
    {
        if (activity.sportsApp.isOpenNetwork())
        {
            switch (i)
            {
            case 1:
                activity.pageIndex = 0;
                (new GaodeLoadThread(activity)).start();
                activity.markersDirty = true;
                break;

            case 2:
                // For example, pageIndex 1 becomes 2, and the load thread appends that page to the
                // list.
                activity.pageIndex = 1 + activity.pageIndex;
                (new GaodeLoadThread(activity)).start();
                activity.markersDirty = true;
                break;

            default:
                break;
            }
        } else
        {
            Toast.makeText(activity.context, activity.getResources().getString(2131296315), Toast.LENGTH_SHORT).show();
            activity.pullToLoadView.onRefreshComplete();
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
        }
    }
}
