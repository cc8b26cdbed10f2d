/*
 * Each construction stores the given context in a package-visible static field.
 */
package com.example.xinlv;

import android.content.Context;

public class AppContextHolder {

    static Context appContext;

    public AppContextHolder(Context context) {
        AppContextHolder.appContext = context;
    }
}
