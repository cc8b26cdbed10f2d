/*
 * A single hook that the click listener calls right after a Baidu offline city download has been
 * started.
 */
package com.valroto.exercise;

public interface BaiduDownloadCallback {
    public abstract void onDownloadStart();
}
