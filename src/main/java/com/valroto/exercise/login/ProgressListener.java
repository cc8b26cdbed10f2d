/*
 * Callback contract for passing an integer progress value to a listener.
 */
package com.valroto.exercise.login;

public interface ProgressListener {
    public void onProgress(int progress);
}
