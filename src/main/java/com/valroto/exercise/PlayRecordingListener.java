/*
 * Starts playback of one comment's audio on a new thread when its view is tapped. A path that is
 * null or ends in "null" is ignored, so rows without audio do nothing.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.ImageView;

class PlayRecordingListener implements View.OnClickListener {
    final CommentsDetailActivity activity;
    private final Object lock;
    private final String audioPath;
    private final ImageView imageView;

    PlayRecordingListener(CommentsDetailActivity activity, Object lock, String audioPath, ImageView imageView) {
        this.activity = activity;
        this.lock = lock;
        this.audioPath = audioPath;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // The shared lock covers only the path check and the thread start; the playback state
        // itself is serialized inside the thread.
        synchronized (lock) {
            if (audioPath == null || audioPath.endsWith("null")) {
                return;
            }
            new PlayRecordingThread(this, imageView, audioPath).start();
        }
    }
}
