/*
 * Shows a short toast for status code 1 (network_exception text) or code 2 (upload_error text) and
 * ignores other codes. The context comes from SportsApp.getContext() when the handler is built, so
 * no activity is needed.
 */
package com.valroto.exercise;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

public class ToastMessageHandler extends Handler {
    private Context context = null;
    private Toast toast=null;

    public ToastMessageHandler() {
        this.context = SportsApp.getContext();
    }

    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
        case 1:
            // Cancelling the toast kept from the last message lets a repeated network error
            // replace it at once.
            if(toast!=null){
                toast.cancel();
            }
            toast=Toast.makeText(context,
                    this.context.getResources().getString(
                            R.string.network_exception),
                    Toast.LENGTH_SHORT);
            toast.show();
            break;
        case 2:
            toast=Toast.makeText(context,
                    this.context.getResources().getString(
                            R.string.upload_error), Toast.LENGTH_SHORT);
            toast.show();
            break;
        }
    }

}
