/*
 * Background job that writes a query response's data to the image cache under the activity's
 * conclusion image name. An IOException is printed and nothing else happens.
 */
package com.valroto.exercise.newversion.newact;

import com.valroto.exercise.api.QueryResult;

import java.io.IOException;

class ResponseSaveTask implements Runnable {
    final CelebrationMainHandler parent;
    private final QueryResult response;

    ResponseSaveTask(CelebrationMainHandler parent, QueryResult response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            parent.activity.imageCache.saveToFile(
                    response.getData(), parent.activity.conclusionImageName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
