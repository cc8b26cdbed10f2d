/*
 * Uploads the user's avatar off the UI thread and reports the outcome on screen. doInBackground
 * forwards to uploadAvatar, and its QueryResult reaches onPostExecute and then showResult; after a
 * ServerException that result is null. Only a non-null result with status 0 puts the supplied
 * bitmap into the activity's avatar view. Every other case shows a failure toast and leaves the
 * old image in place. The activity's progress dialog is dismissed either way.
 */
package com.valroto.exercise;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class AvatarUploadTask extends AsyncTask {

    final FindMeActivity activity;
    private final Bitmap bitmap;

    AvatarUploadTask(FindMeActivity findMeActivity, Bitmap b) {
        this.activity = findMeActivity;
        this.bitmap = b;
    }

    protected QueryResult uploadAvatar(Void... params) {
        QueryResult result = null;
        try {
            result = ApiClient.uploadAvatar(this.activity.sportsApp.getSessionId(), FindMeActivity.avatarType);
        } catch (ServerException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void showResult(QueryResult result) {
        super.onPostExecute(result);
        this.activity.progressDialog.dismiss();
        // A failed call arrives as null, so null and any non-zero status are both treated as
        // failure, and returning early keeps the previous avatar drawable.
        if (result == null || result.getStatus() != 0) {
            Toast.makeText(this.activity.getApplication(), this.activity.getResources().getString(R.string.findfriends_l_avatar_upload_failure), Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.avatarDrawable = new BitmapDrawable(this.bitmap);
        this.activity.avatarView.setImageDrawable(this.activity.avatarDrawable);
        Toast.makeText(this.activity.getApplication(), this.activity.getResources().getString(R.string.findfriends_l_avatar_upload_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return uploadAvatar((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showResult((QueryResult) obj);
    }
}
