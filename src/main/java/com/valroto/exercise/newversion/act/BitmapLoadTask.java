/*
 * Downloads the avatar for a user detail in the background and shows it on the profile activity
 * reached through the owning LoadProfileTask. loadBitmap derives a local file name from the avatar
 * URL and hands both to BitmapDownloader.download. showBitmap puts a non-null bitmap into the
 * avatar view and under two cache keys, and otherwise falls back to a default image chosen by sex.
 */
package com.valroto.exercise.newversion.act;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.valroto.exercise.login.BitmapCache2;
import com.valroto.exercise.login.LoginActivity;
import com.valroto.exercise.BitmapDownloader;

import app.model.UserDetail;

class BitmapLoadTask extends AsyncTask {
    final LoadProfileTask owner;
    private final UserDetail source;

    BitmapLoadTask(LoadProfileTask loadProfileTask, UserDetail userDetail) {
        super();
        owner = loadProfileTask;
        source = userDetail;
    }

    protected Bitmap loadBitmap(Void... params) {
        Log.e("PerfectMainActivity", "doInBackground");
        String imgUrl = source.getAvatarUrl();
        String localFileName = null;
        if (!LoginActivity.hasPendingSync) {
            // The name is the last path segment without its extension: for a URL ending
            // /img/ab12.jpg it is ab12. If the last dot comes before the final slash, or there is
            // none, the rest of the URL after the slash is used.
            int start = imgUrl.lastIndexOf("/") + 1;
            int end = imgUrl.lastIndexOf(".");
            localFileName = imgUrl.substring(start, end < start ? imgUrl.length() : end);
        } else {
            // While a sync is pending, a name is set only for the qqzone user id; in every other
            // case download gets a null file name.
            if (owner.outer.userId.equals("qqzone")) {
                localFileName = owner.outer.qqFileName;
            }
        }
        Log.e("PerfectMainActivity", "fileName-----------" + localFileName);
        return BitmapDownloader.download(imgUrl, localFileName);
    }

    protected void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            owner.outer.avatarView.setImageBitmap(bitmap);
            BitmapCache2.put(PerfectMainActivity.avatarCacheKey, bitmap);
            BitmapCache2.put(PerfectMainActivity.avatarCacheKeyBackup, bitmap);
            owner.outer.avatarLoaded = true;
        } else {
            Log.e("PerfectMainActivity", "bitmap=null");
            // A userSex other than woman or man leaves the avatar view unchanged.
            if ("woman".equals(owner.outer.userSex)) {
                owner.outer.avatarView
                        .setImageResource(R.drawable.img_default_avatar);
            } else if ("man".equals(owner.outer.userSex)) {
                owner.outer.avatarView
                        .setImageResource(R.drawable.img_default_avatar_male);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return loadBitmap((Void[])arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBitmap((Bitmap)result);
    }
}
