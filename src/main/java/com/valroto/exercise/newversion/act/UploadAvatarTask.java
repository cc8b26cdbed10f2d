/*
 * Calls ApiClient.uploadAvatar with the session id and FindFriendsFragment.currentUserId in the
 * background. When the server reports status 0, it wraps the bitmap given at construction in a
 * BitmapDrawable and shows it in the fragment's avatar image. The fragment's progress dialog is
 * dismissed on every outcome, and a toast reports success or failure.
 */
package com.valroto.exercise.newversion.act;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class UploadAvatarTask extends AsyncTask {
    UploadAvatarTask(FindFriendsFragment outer,
            Bitmap tAvatar) {
        super();
        owner = outer;
        avatar = tAvatar;
    }

    protected QueryResult uploadAvatar(Void... params) {
        QueryResult result = null;
        try {
            result = ApiClient.uploadAvatar(owner.sportsApp
                    .getSessionId(), FindFriendsFragment.currentUserId);
        } catch (ServerException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleUploadResult(
            QueryResult result) {
        super.onPostExecute(result);
        // The dialog closes before the status check, so it closes on success and failure alike.
        owner.progressDialog.dismiss();
        if (result != null && result.getStatus() == 0) {
            // The shown image changes only after the server accepted the upload, so a failure
            // keeps the previous avatar drawable.
            owner.avatarDrawable = new BitmapDrawable(
                    avatar);
            owner.avatarImage
                    .setImageDrawable(owner.avatarDrawable);
            Toast.makeText(
                    owner.getActivity(),
                    owner.getActivity()
                            .getResources()
                            .getString(
                                    R.string.avatar_upload_succ),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(
                    owner.getActivity(),
                    owner.getActivity()
                            .getResources()
                            .getString(
                                    R.string.avatar_upload_fail),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return uploadAvatar((Void[]) arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleUploadResult((QueryResult) result);
    }

    private final FindFriendsFragment owner;

    private final Bitmap avatar;
}
