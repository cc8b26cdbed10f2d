package com.valroto.exercise;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.valroto.exercise.publish.BitmapCache;
import com.valroto.exercise.publish.PhotoSaver;
import com.valroto.exercise.publish.PublishPhotos;

import java.io.IOException;

/**
 * Decodes the pending photo paths one at a time on a background thread. The static
 * PublishPhotos.index records progress, so a new run resumes where the last stopped. With three
 * paths and index 1, only paths 1 and 2 are loaded. Each bitmap is rotated by the degree read for
 * its path, appended to PublishPhotos.bitmaps, and saved under a name derived from the path. After
 * each photo, and once at the end, message 1 is posted for the grid.
 */
class PhotoLoader implements Runnable {

    final PhotoGridAdapter adapter;

    PhotoLoader(PhotoGridAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public void run() {
        // The loop needs index to reach the size exactly, so every path, including one that fails,
        // must advance it by one.
        while (PublishPhotos.index != PublishPhotos.paths.size()) {
            try {
                String path = PublishPhotos.paths.get(PublishPhotos.index);
                System.out.println(path);
                Log.i("pathpath", "pathpath-->" + path);
                Bitmap bitmap = PublishPhotos.loadBitmap(path);
                int readDegree = BitmapCache.readDegree(path);
                if (readDegree != 0) {
                    Log.v(this.adapter.activity.tag, "wmh degree is " + readDegree);
                    bitmap = BitmapCache.rotateBitmap(bitmap, readDegree);
                }
                PublishPhotos.bitmaps.add(bitmap);
                PhotoSaver.saveBitmap(bitmap, PhotoSaver.nameOf(path));
                PublishPhotos.index++;
                Message msg = new Message();
                msg.what = 1;
                this.adapter.uiHandler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed path is skipped rather than retried, so the loop still ends.
                PublishPhotos.index++;
            }
        }
        Message msg2 = new Message();
        msg2.what = 1;
        this.adapter.uiHandler.sendMessage(msg2);
    }

}
