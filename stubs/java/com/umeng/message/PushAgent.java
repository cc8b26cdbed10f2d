// Stand-in for the Umeng push agent: it registers for and delivers no pushes.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void enable() {
    }

    public void onAppStart() {
    }
}
