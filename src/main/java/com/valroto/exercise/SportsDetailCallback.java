/*
 * Forwards each sync event for SportsDetail to its handler as a message. Private messages use code
 * 0, search results 1, found devices 2, user sync 3 and sport data 4. Sync-finished events are
 * ignored.
 */
package com.valroto.exercise;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.SyncListener;

class SportsDetailCallback implements SyncListener {
    final SportsDetail detail;

    SportsDetailCallback(SportsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSportData(String data) {
        Message.obtain(detail.handler, 4,
                data).sendToTarget();
    }

    @Override
    public void onPrivateMessage(int type, String data) {
        // Type and data are joined with a comma for handler case 0, which splits on commas. Type 2
        // with data "abcdefghijkl" gives "2,abcdefghijkl".
        String str=type+","+data;
        Log.i("str", "str:"+str);
        Message.obtain(detail.handler, 0,
                str).sendToTarget();
    }

    @Override
    public void onSearchResult(String data) {
        Message.obtain(detail.handler, 1,
                data).sendToTarget();
    }

    @Override
    public void onDeviceFound(String data) {
        Message.obtain(detail.handler, 2,
                data).sendToTarget();
    }


    @Override
    public void onSyncUser(String data) {
        Message.obtain(detail.handler, 3,
                data).sendToTarget();
    }



    @Override
    public void onSyncFinished(String path) {

    }
}
