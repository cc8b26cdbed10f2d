/*
 * Streams a URL's body into a file and reports through a Handler with message codes: 1 after each
 * chunk written, 2 on completion, and 3 on a failure or an unknown length. download blocks the
 * calling thread and resets the downloaded count first. getDownloadedSize and getTotalLength let
 * the handler work out progress. setCancelled stops the copy loop between reads, and then no
 * completion message is sent. Paths under the app's files directory are written through
 * openFileOutput; other paths go through a FileOutputStream, after any missing parent directories
 * are created.
 */
package com.valroto.exercise.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {
    Context context;
    private int downloadedSize = 0;
    private URLConnection connection;
    private InputStream inputStream;
    private Handler handler;
    private int totalLength;
    /**
     * volatile, so a cancel set from another thread is seen by the copy loop in download without
     * locking.
     */
    private volatile boolean interceptFlag = false;
    String savePath = "";
    /**
     * Starts equal to savePath and is only used to delete a stale file before writing.
     */
    String targetPath = "";

    public FileDownloader(Context context, Handler handler, String savePath) {

        this.savePath = savePath;
        this.context = context;
        this.handler = handler;
        targetPath = savePath;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void download(String url) {

        downloadedSize = 0;

        try {
            URL _url = new URL(url);
            connection = _url.openConnection();
            inputStream = connection.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 3;
            handler.sendMessage(msg);
            return;
        }

        File targetFile = new File(targetPath);
        if (targetFile.exists()) {
            targetFile.delete();
        }

        FileOutputStream fileOutputStream = null;
        try {
            connection.setReadTimeout(10000);
            // getContentLength returns -1 when the server sends no length; code 3 is posted, but
            // the copy still goes ahead.
            totalLength = connection.getContentLength();
            if (totalLength == -1) {
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);
            }
            // openFileOutput takes a bare name, so only the part after the last separator is kept:
            // "<filesDir>/a/b.apk" writes "b.apk" directly in the files directory.
            if (savePath.startsWith(context.getFilesDir().getPath())) {
                String fileName = savePath.substring(savePath
                        .lastIndexOf(File.separator) + 1);
                fileOutputStream = context.openFileOutput(fileName,
                        Context.MODE_PRIVATE);
            } else {
                // dir keeps its trailing separator, so "/sdcard/x/app.apk" splits into
                // "/sdcard/x/" and "app.apk".
                String dir = savePath.substring(0,
                        savePath.lastIndexOf(File.separator) + 1);
                String fileName = savePath.substring(savePath
                        .lastIndexOf(File.separator) + 1);
                File saveDir = new File(dir);
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                File file = new File(saveDir, fileName);
                fileOutputStream = new FileOutputStream(file);
            }
            byte[] buffer = new byte[512];
            int offset;

            // The flag is checked before every read, so a cancel takes effect before the next
            // 512-byte chunk.
            while (!interceptFlag && (offset = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, offset);
                downloadedSize += offset;

                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            // A cancelled download leaves the partial file on disk and posts no message.
            if (!interceptFlag) {
                fileOutputStream.flush();
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 3;
            handler.sendMessage(msg);
        } catch (IOException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 3;
            handler.sendMessage(msg);
        } finally {
            // The streams are closed whatever happened; inputStream is open by this point, because
            // the connection-failure path returns early.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setCancelled(boolean flag) {
        interceptFlag = flag;
    }

    public int getDownloadedSize() {
        return downloadedSize;
    }

}
