/*
 * Keeps one session in the "sessions" SharedPreferences file under fixed keys, so save overwrites
 * the previous session and remove clears it. find rebuilds a SessionEntity only when a session id
 * is stored. Each method opens the file with MODE_MULTI_PROCESS, and each write uses commit, which
 * writes synchronously.
 */
package com.norriro.agent.sdk.android.internal.store;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStoreImpl
        implements SessionStore {
    private static final String END_TIME = "end_time";
    private static final String SESSION_ID = "session_id";
    private static final String START_TIME = "start_time";
    private static final String name = "sessions";
    private Context context;

    public SessionStoreImpl(Context context) {
        this.context = context;
    }

    @Override
    public SessionEntity find() {
        SessionEntity result = null;
        SharedPreferences preferences = this.context.getSharedPreferences("sessions", Context.MODE_MULTI_PROCESS);
        String sessionId = preferences.getString("session_id", null);
        // With no stored id, find returns null even if time keys remain; missing times read as 0.
        if (sessionId != null) {
            long startTime = preferences.getLong("start_time", 0L);
            long endTime = preferences.getLong("end_time", 0L);
            result = new SessionEntity();
            result.setSessionId(sessionId);
            result.setStartTime(startTime);
            result.setEndTime(endTime);
        }
        return result;
    }

    @Override
    public void remove() {
        SharedPreferences preferences = this.context.getSharedPreferences("sessions", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("session_id");
        editor.remove("start_time");
        editor.remove("end_time");
        // commit writes synchronously, so a find right after this sees no session.
        editor.commit();
    }

    @Override
    public void save(SessionEntity session) {
        SharedPreferences preferences = this.context.getSharedPreferences("sessions", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        // Storing a null id acts like removing the key in SharedPreferences, so a later find
        // returns null.
        editor.putString("session_id", session.getSessionId());
        editor.putLong("start_time", session.getStartTime());
        editor.putLong("end_time", session.getEndTime());
        editor.commit();
    }
}
