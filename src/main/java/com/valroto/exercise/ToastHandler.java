/*
 * Shows short error toasts for status codes sent to it, using the context given when it was built.
 * Code 1 shows the network_exception text, codes 2 and 3 show upload_error, and other codes are
 * ignored. The last toast is kept in a field.
 */
package com.valroto.exercise;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class ToastHandler extends Handler {
    private Context context = null;
    private Toast toast=null;

    public ToastHandler(Context context) {
        this.context = context;
    }

    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
        case 1:
            // Cancels the previous toast so a new network error replaces it at once.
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
        case 3:
            toast=Toast.makeText(context,
                    this.context.getResources().getString(
                            R.string.upload_error), Toast.LENGTH_SHORT);
            toast.show();
            break;
        }
    }

}
