package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

/**
 * On message 1, asks the activity's photo adapter to redraw if it exists. It runs on this
 * handler's thread, so PhotoLoader can signal from its worker thread.
 */
class PhotoGridHandler extends Handler {

    final PhotoGridAdapter adapter;

    PhotoGridHandler(PhotoGridAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (this.adapter.activity.photoAdapter != null) {
                    this.adapter.activity.photoAdapter.notifyDataSetChanged();
                    break;
                }
                break;
        }
        super.handleMessage(msg);
    }

}
