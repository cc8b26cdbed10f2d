/*
 * Sends one say message (kind, text, recipient, recipient name and optional file path) on the
 * background thread using the activity's session id. A non-null, non-empty reply clears
 * pendingThread and starts PointsSayLoadThread for the activity. A null or empty reply dismisses
 * the progress dialog and shows the network-error toast. Only ServerException is caught, and it
 * becomes a null result.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ServerException;

class SendSayTask extends AsyncTask<Void,Void,String> {
    final FindPointsSayActivity activity;
    private final String kind;
    private final String text;
    private final String toUser;
    private final String toName;
    private final String filePath;

    SendSayTask(FindPointsSayActivity activity,
                String kind, String text, String toUser,
                String toName, String filePath) {
        this.activity = activity;
        this.kind = kind;
        this.text = text;
        this.toUser = toUser;
        this.toName = toName;
        this.filePath = filePath;
    }

    @Override
    protected String doInBackground(Void... params) {
        return sendInBackground(params);
    }

    protected String sendInBackground(Void... params) {
        String message;
        try {
            message = ApiClient.sendSay(activity.userManager.getSessionId(),kind,text,toUser,toName,filePath);
        } catch (ServerException e) {
            e.printStackTrace();
            message = null;
        }
        return message;
    }

    @Override
    protected void onPostExecute(String result) {
        onSent(result);
    }

    /**
     * onPostExecute forwards here, and the AsyncTask super call is made from this method.
     */
    protected void onSent(String result){
        super.onPostExecute(result);
        // On success the progress dialog is not dismissed on this path.
        if (result != null && !result.equals("")) {
            activity.pendingThread = null;
            Thread pointsSayLoadThread = new PointsSayLoadThread(activity);
            pointsSayLoadThread.start();
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity.context,
                    activity.context.getResources().getString(R.string.neterror),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
