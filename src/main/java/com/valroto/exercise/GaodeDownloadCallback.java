/*
 * A single hook that the click listener calls right after a Gaode offline download request is
 * sent.
 */
package com.valroto.exercise;

public interface GaodeDownloadCallback {
    public abstract void onDownloadStart();
}
