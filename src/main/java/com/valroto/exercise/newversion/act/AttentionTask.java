/*
 * Runs a follow request off the main thread and applies the result on the main thread.
 * doInBackground delegates to requestInBackground, which calls ApiClient.follow with the session
 * id, the shown user's uid and two fixed 1 arguments; onPostExecute delegates to handleResult. On
 * status 0 it marks the user as a fan, relabels and fades the listener's stored view, and hides
 * the clicked view one second later. A server or network error returns null, which shows the same
 * toast as any non-zero status.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class AttentionTask extends AsyncTask<Void, Integer, QueryResult> {
    final FollowClickListener2 owner;
    private final View view;

    AttentionTask(FollowClickListener2 paramFollowClickListener2, View paramView) {
        this.owner = paramFollowClickListener2;
        this.view = paramView;
    }

    protected QueryResult requestInBackground(Void[] paramArrayOfVoid) {
        QueryResult localQueryResult = null;
        try {
            localQueryResult = ApiClient.follow(owner.activity.session.getSessionId(),
                    owner.activity.userInfo.getUid(), 1, 1);

            return localQueryResult;
        } catch (ServerException localServerException) {
            localServerException.printStackTrace();
        } catch (NetworkException localNetworkException) {
            localNetworkException.printStackTrace();
        }

        return localQueryResult;
    }

    protected void handleResult(QueryResult paramQueryResult) {
        super.onPostExecute(paramQueryResult);
        
        if ((paramQueryResult != null) && (paramQueryResult.getStatus() == 0)) {
           
            owner.activity.userInfo.setIfFans(1);
            ((Button) owner.view).setText("已关注");
            owner.view.startAnimation(owner.activity.fadeAnimation);
            // The Handler is built inside onPostExecute, so it binds to the main thread's looper
            // and the delayed hide runs there. The view hidden is the one clicked, kept by the
            // constructor, not owner.view.
            new Handler().postDelayed(new HideViewRunnable(this, view), 1000L);
            return;
        }
        Toast.makeText(owner.activity.context,
                owner.activity.context.getResources().getString(2131296884),
                Toast.LENGTH_SHORT).show();

    }

    @Override
    protected QueryResult doInBackground(Void... paramArrayOfParams) {
        return requestInBackground(paramArrayOfParams);
    }

    @Override
    protected void onPostExecute(QueryResult result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {

    }

}
