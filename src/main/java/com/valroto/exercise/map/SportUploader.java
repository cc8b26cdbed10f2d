/*
 * One shared instance drives uploads. upload loads pending records from RecordDatabase and starts
 * a SportUploadTask unless one is already running. The task calls startSync back for each
 * qualifying record, which launches a RequestThread.
 */
package com.valroto.exercise.map;

import android.content.Context;

import com.valroto.exercise.api.RequestThread;
import database.RecordDatabase;

import java.util.ArrayList;

public class SportUploader
{

    public static SportUploader getInstance()
    {
        if(instance == null)
            instance = new SportUploader();
        return instance;
    }

    final void startSync(int i, int j)
    {
        (new RequestThread(i, 3, null, j)).start();
    }

    public void upload(Context context, int i, String s)
    {
        // The flag is set here and cleared by SportUploadTask, so repeat calls during a run return
        // at once.
        if(uploading)
            return;
        ArrayList arraylist = RecordDatabase.getInstance(context).getRecordsToUpload(i);
        // An empty list leaves uploading false and starts no task.
        if(arraylist.size() != 0)
        {
            uploading = true;
            (new SportUploadTask(this)).execute(new Object[] {
                arraylist, s, context
            });
        }
    }

    private static SportUploader instance = null;
    int sportType;
    boolean uploading = false;

}
