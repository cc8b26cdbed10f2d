/*
 * An abstract base activity whose onCreate sets FLAG_ALT_FOCUSABLE_IM on the window, then obtains
 * a Handler from the subclass through createHandler and stores it privately.
 */
package com.valroto.exercise.map;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public abstract class WebViewActivity extends Activity {

    public abstract Handler createHandler();

    private Handler mHandler;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mHandler = createHandler();
    }

}
