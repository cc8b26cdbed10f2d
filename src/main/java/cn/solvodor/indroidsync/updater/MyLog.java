/*
 * Writes error, info and warning logs under one app tag, prefixing each message with the simple
 * name of the class given at construction.
 */
package cn.solvodor.indroidsync.updater;

import android.util.Log;

public class MyLog {

    private static final String APP_NAME = "OtaUpdater";
    private Class mCls;

    public MyLog(Class cls) {
        mCls = cls;
    }

    public void e(String msg) {
        Log.e(APP_NAME, "[" + mCls.getSimpleName() + "] " + msg);
    }

    public void i(String msg) {
        Log.i(APP_NAME, "[" + mCls.getSimpleName() + "] " + msg);
    }

    public void w(String msg) {
        Log.w(APP_NAME, "[" + mCls.getSimpleName() + "] " + msg);
    }
}
