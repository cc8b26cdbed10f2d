/*
 * Runs on its own thread and empties three directories in turn: the path in StoragePaths.tempDir,
 * a fixed recording folder on external storage, and a .temp folder under AppStorage.rootPath. For
 * each one it deletes the top-level entries and then tries to delete the directory itself, and it
 * ignores every delete result.
 */
package com.valroto.exercise.login;

import java.io.File;

class CacheCleaner extends Thread {
    final SportService service;

    CacheCleaner(SportService service) {
        this.service = service;
    }

    @Override
    public void run() {
        File tempDir = new File(StoragePaths.tempDir);
        if (tempDir.exists()) {
            // listFiles returns null when the path is not a readable directory, hence the null
            // check. Only direct children are visited, so a subdirectory that is not empty stays
            // in place.
            File[] files = tempDir.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i] != null) {
                        files[i].delete();
                    }
                }
            }
        }

        if (null != tempDir) {
            // File.delete removes a directory only when it is empty, so this succeeds only if
            // every entry above was removed.
            tempDir.delete();
        }

        File cacheDir = new File("/sdcard/Recording/");

        if (cacheDir.exists()) {
            File[] files = cacheDir.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i] != null) {
                        files[i].delete();
                    }
                }
            }
        }

        if (null != cacheDir) {
            cacheDir.delete();
        }

        File cacheFolder = new File(new StringBuilder(String.valueOf(AppStorage.rootPath))
                .append("/MTZS/.temp").toString());
        if (cacheFolder.exists()) {
            File[] files = cacheFolder.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i] != null) {
                        files[i].delete();
                    }
                }
            }
        }
        if (null != cacheFolder) {
            cacheFolder.delete();
        }
    }
}
