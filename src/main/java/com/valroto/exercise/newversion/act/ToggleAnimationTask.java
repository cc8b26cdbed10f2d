/*
 * Sends a follow toggle for the profile user in the background. On success it plays an animation
 * on the like icon and, one second later, runs ToggleUpdateRunnable to update the stored status,
 * the like total and the icon. onPreExecute copies the stored friend status into owner.toggleMode,
 * which both the request and the runnable read to pick the direction.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class ToggleAnimationTask extends AsyncTask {
    ToggleAnimationTask(PersonalPageMainActivity outer,
            Animation anim) {
        super();
        owner = outer;
        animation = anim;
    }

    protected QueryResult requestToggle(
            Void... params) {
        int i = 1;
        QueryResult result = null;
        try {
            String sessionId = owner.sportsApp
                    .getSessionId();
            // toggleMode 2 sends 1 as the third argument and any other mode sends 2; the fourth
            // argument is always 1.
            int i2 = owner.toggleMode != 2 ? 2 : i;
            result = ApiClient
                    .follow(sessionId,
                            owner.userId, i2, i);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleToggleResult(
            QueryResult result) {
        super.onPostExecute(result);
        // A null result from a caught exception, or a non-zero status, shows the token_about text
        // and skips both the animation and the state update.
        if (result == null || result.getStatus() != 0) {
            Toast.makeText(
                    owner,
                    owner.getResources().getString(
                            R.string.token_about),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        owner.likeIcon.startAnimation(animation);
        new Handler().postDelayed(
                new ToggleUpdateRunnable(this),
                1000);
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return requestToggle((Void[]) arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleToggleResult((QueryResult) result);
    }

    @Override
    protected void onPreExecute() {
        owner.toggleMode = owner.prefs
                .getFriendStatus();
    }

    final PersonalPageMainActivity owner;

    private final Animation animation;
}
