/*
 * Holds one process-wide YDAppAgent, created by the first call to init with double-checked
 * locking. appAgent returns null until init has finished.
 */
package com.norriro.agent.sdk.android;

import android.content.Context;
import android.util.Log;

public abstract class YDAgent {

    private static volatile boolean initialized = false;
    private static volatile YDAppAgent ydAppAgent;
    private final static Object lock = new Object();
    private final static String TAG = YDAgent.class.getName();

    public static YDAppAgent appAgent() {
        return ydAppAgent;
    }

    public static void init(Context context) {
        if (!initialized) {
            synchronized (lock) {
                // The second check inside the lock keeps two racing first calls from both
                // constructing an agent. The fields are volatile so the new agent is visible to
                // other threads once initialized is true.
                if (!initialized) {
                    Log.i(TAG, "Init YDAppAgent.");
                    ydAppAgent = new YDAppAgent(context);
                    initialized = true;
                }
            }
        }
    }


}
